/*
 * Reads a player's ping from the v1_12_R1 CraftPlayer handle's ping field.
 */
package net.dalmera.spp.plugin.versions;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class V1_12 {

	public static int getPing(Player p) {
		return ((CraftPlayer) p).getHandle().ping;
	}
	
}
