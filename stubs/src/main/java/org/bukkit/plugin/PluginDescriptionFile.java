/* Stand-in for Bukkit's PluginDescriptionFile: what a jar's plugin.yml says. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	/**
	 * No check of name, version or main, unlike Bukkit's, which throws
	 * InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream in) {
		this.yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	/** Each command's name with its settings (usage). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yaml.get("commands");
		return commands == null ? new LinkedHashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) commands;
	}
}
