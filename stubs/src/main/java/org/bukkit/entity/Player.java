/* Stand-in for Bukkit's Player: an online player. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Has few of Bukkit's Player methods.
 */
public interface Player extends HumanEntity, CommandSender {
	Location getLocation();

	boolean hasPermission(String permission);

	boolean isOp();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
