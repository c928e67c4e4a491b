/*
 * Stand-in for Bukkit's PluginManager: loads the jars of the plugins folder, enables and disables
 * them, and registers and calls event handlers. The names of the other plug-ins that the server
 * has (present) count as enabled.
 */
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Set<String> enabled = new HashSet<>();

	public PluginManager(Collection<String> present) {
		enabled.addAll(present);
	}

	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				JavaPlugin plugin = JavaPluginLoader.load(jar);
				if (plugin != null) {
					plugins.add(plugin);
				}
			} catch (Exception | LinkageError e) {
				System.err.println("Could not load " + jar);
				e.printStackTrace();
			}
		}
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onEnable();
				enabled.add(plugin.getDescription().getName());
			} catch (Exception | LinkageError e) {
				System.err.println("Error occurred while enabling " + plugin.getDescription().getName());
				e.printStackTrace();
			}
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			if (enabled.remove(plugin.getDescription().getName())) {
				plugin.onDisable();
			}
			HandlerList.unregisterAll(plugin);
		}
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	/** The command of that name from an enabled plug-in's plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		for (JavaPlugin plugin : plugins) {
			if (enabled.contains(plugin.getDescription().getName()) && plugin.getCommand(name) != null) {
				return plugin.getCommand(name);
			}
		}
		return null;
	}

	/** Names are compared case-sensitively, as a server does. */
	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	/**
	 * Puts each @EventHandler method of the listener, private ones too, into the HandlerList that
	 * the static getHandlerList() of its event class returns.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterTypes().length != 1) {
				continue;
			}
			Class<?> event = method.getParameterTypes()[0];
			try {
				Method list = event.getMethod("getHandlerList");
				if (!Modifier.isStatic(list.getModifiers())) {
					throw new NoSuchMethodException("getHandlerList is not static");
				}
				method.setAccessible(true);
				((HandlerList) list.invoke(null)).register(plugin, listener, method);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Unable to find handler list for event " + event.getName(), e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
