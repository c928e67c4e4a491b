/*
 * Reads a player's ping through the v1_9_R1 CraftBukkit internals, unwrapping CraftPlayer to its
 * handle.
 */
package net.dalmera.spp.plugin.util;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class GetPing1_9
{
	public static int getPing(Player player)
		{
			return ((CraftPlayer) player).getHandle().ping;
		}
}
