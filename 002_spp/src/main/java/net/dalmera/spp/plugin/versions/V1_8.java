/*
 * Reads a player's ping from the v1_8_R3 CraftPlayer handle's ping field.
 */
package net.dalmera.spp.plugin.versions;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class V1_8 {
	
	public static int getPing(Player p) {
		return ((CraftPlayer) p).getHandle().ping;
	}

}
