/*
 * Turns '&'-prefixed colour codes in a message into chat colour codes.
 */
package net.dalmera.spp.bungee.util;

import net.md_5.bungee.api.ChatColor;

public class API {
	public static String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
