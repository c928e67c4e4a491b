package org.bukkit.event;

/** Stand-in for Bukkit's Cancellable: an event that can be cancelled. */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
