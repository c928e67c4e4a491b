/* Stand-in for Bukkit's static entry point: hands on to the running stand-in Server. */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	/** The online player of that name, in any case; null when none is online. */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** The Minecraft version that the server reports, as in "1.12.2-R0.1-SNAPSHOT". */
	public static String getBukkitVersion() {
		return server.version + "-R0.1-SNAPSHOT";
	}
}
