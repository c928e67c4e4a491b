/*
 * Static helpers shared across the plugin. They translate '&' colour codes, fetch ping through
 * PingMenu and pick the pane material for the running server version.
 */
package net.dalmera.spp.plugin.util;

import net.dalmera.spp.plugin.Principal;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class API {

	public static String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	public static int getPing(Player p) {
		return PingMenu.getCurrentPing(p);
	}
	
	/**
	 * Versions 1.8 through 1.12 get STAINED_GLASS_PANE, 1.13 and 1.14 get GLASS_PANE, and any
	 * other version falls through to AIR.
	 */
	public static Material getPanelbyVersion(Principal pl) {
		if(Version.is1_8() || Version.is1_8_8()) {
			return Material.getMaterial("STAINED_GLASS_PANE");
		}else if(Version.is1_9()){
			return Material.getMaterial("STAINED_GLASS_PANE");
		}else if(Version.is1_10()) {
			return Material.getMaterial("STAINED_GLASS_PANE");
		}else if(Version.is1_11()) {
			return Material.getMaterial("STAINED_GLASS_PANE");
		}else if(Version.is1_12()) {
			return Material.getMaterial("STAINED_GLASS_PANE");
		}else if(Version.is1_13()) {
			return Material.getMaterial("GLASS_PANE");
		}else if(Version.is1_14()) {
			return Material.getMaterial("GLASS_PANE");
		}else {
			return Material.getMaterial("AIR");
		}
	}
}
