/* Stand-in for Bukkit's Event: something that happens on the server, with its listeners. */
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
