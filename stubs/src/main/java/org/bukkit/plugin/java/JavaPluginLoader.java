/*
 * Stand-in for Bukkit's JavaPluginLoader: builds a jar's main class in a class loader of its own,
 * with the description, data folder and config that the JavaPlugin constructor takes up. A class
 * that the jar does not hold is looked up in the jars of the server's other plug-ins.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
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
		return (JavaPlugin) Class.forName(description.getMain(), true, new PluginClassLoader(jar)).getDeclaredConstructor().newInstance();
	}

	static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(File jar) throws MalformedURLException {
			super(new URL[] { jar.toURI().toURL() }, JavaPluginLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return super.findClass(name);
			} catch (ClassNotFoundException notInJar) {
				for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
					ClassLoader other = plugin.getClass().getClassLoader();
					if (other != this && other instanceof PluginClassLoader) {
						try {
							return ((PluginClassLoader) other).findInJar(name);
						} catch (ClassNotFoundException notThere) {
						}
					}
				}
				throw notInJar;
			}
		}

		/** The class from this loader's jar alone. */
		Class<?> findInJar(String name) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : super.findClass(name);
			}
		}
	}
}
