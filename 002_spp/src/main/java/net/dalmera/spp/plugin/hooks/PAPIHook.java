/*
 * Provides a PlaceholderAPI expansion under the identifier simpleping, so %simpleping_ping%
 * resolves to the player's current ping from PingMenu.
 */
package net.dalmera.spp.plugin.hooks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.dalmera.spp.plugin.util.PingMenu;

import org.bukkit.entity.Player;

public class PAPIHook extends PlaceholderExpansion {

	@Override
	public String getIdentifier() {
        return "simpleping";
    }

	@Override
    public String getPlugin() {
        return null;
    }

	@Override
    public String getAuthor() {
        return "Mapleworth";
    }

	@Override
    public String getVersion() {
        return "1.12";
    }

	@Override
	public String onPlaceholderRequest(Player player, String identifier) {
		// The ping case is answered before the null-player test; other identifiers return an empty
		// string when there is no player and null when there is one.
		if (identifier.equalsIgnoreCase("ping")) { return PingMenu.getCurrentPing(player) + ""; }
		if(player == null) { return ""; }
		return null;
	}
}
