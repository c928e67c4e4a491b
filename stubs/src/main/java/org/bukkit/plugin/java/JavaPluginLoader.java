/*
 * Stand-in for Bukkit's JavaPluginLoader: builds a jar's main class in a class loader of its own,
 * with the description, data folder and config that the JavaPlugin constructor takes up.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPluginLoader {

	static PluginDescriptionFile description;
	static File file;

	/** The jar's plug-in, or null for a jar without plugin.yml. */
	public static JavaPlugin load(File jar) throws Exception {
		try (JarFile contents = new JarFile(jar)) {
			ZipEntry entry = contents.getEntry("plugin.yml");
			if (entry == null) {
				return null;
			}
			description = new PluginDescriptionFile(contents.getInputStream(entry));
		}
		file = jar;
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		return (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
	}
}
