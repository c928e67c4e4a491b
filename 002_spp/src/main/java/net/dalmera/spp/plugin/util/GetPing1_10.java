/*
 * Reads a player's ping field from the entity handle of the v1_10_R1 CraftBukkit CraftPlayer.
 */
package net.dalmera.spp.plugin.util;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class GetPing1_10
{
	public static int getPing(Player player)
		{
			// The cast throws ClassCastException unless the Player is this build's CraftPlayer.
			return ((CraftPlayer) player).getHandle().ping;
		}
}
