/* Stand-in for Bukkit's HandlerList: the handlers registered for one event class. */
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {

	private static final List<HandlerList> allLists = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public HandlerList() {
		allLists.add(this);
	}

	public void register(Plugin plugin, Listener listener, Method method) {
		handlers.add(new Handler(plugin, listener, method));
	}

	/** Runs each handler in turn; one that throws is printed and the others still run. */
	public void call(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	public static void unregisterAll(Plugin plugin) {
		for (HandlerList list : allLists) {
			list.handlers.removeIf(handler -> handler.plugin == plugin);
		}
	}

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
