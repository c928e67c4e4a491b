/*
 * Stand-in for a joined player as CraftBukkit holds it; each version's CraftPlayer extends it. What
 * the player receives is printed, as "[Steve] message". With no menu open, the view shows the
 * player's own inventory on top.
 */
package org.bukkit.craftbukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class StandInPlayer implements Player {

	public String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	private final EntityPlayer handle = new EntityPlayer();
	private final Location location = new Location(0, 64, 0);
	private final InventoryView ownView = new InventoryView(new Inventory(5, "Crafting"));
	private InventoryView view = ownView;

	/** The server's own player object, which holds the latency. */
	public static class EntityPlayer {
		public int ping;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		out().println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out().println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
	}

	public void openInventory(Inventory inventory) {
		view = new InventoryView(inventory);
		out().println("[" + name + "] opens " + view.getTitle());
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public void closeInventory() {
		out().println("[" + name + "] closes " + view.getTitle());
		view = ownView;
	}

	private static PrintStream out() {
		return Bukkit.getServer().out;
	}
}
