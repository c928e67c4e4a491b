/*
 * Stand-in for Bukkit's JavaPlugin: a plug-in's base class. Its description, data folder
 * (plugins/name) and config are ready from the constructor on, before a subclass's fields.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private final PluginDescriptionFile description = JavaPluginLoader.description;
	private final File file = JavaPluginLoader.file;
	private final File dataFolder = new File(file.getParentFile(), description.getName());
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) usage));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		// Lookup here is an exact, case-sensitive key match, while Bukkit lower-cases the name
		// before looking it up.
		return commands.get(name);
	}

	/** The data folder's config.yml over the defaults of the jar's config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try (JarFile jar = new JarFile(file)) {
				ZipEntry defaults = jar.getEntry("config.yml");
				config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults == null ? null : jar.getInputStream(defaults));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// A failed save is only printed here, while Bukkit logs it through the plug-in's
			// logger.
			e.printStackTrace();
		}
	}
}
