/* Stand-in for PlaceholderAPI's PlaceholderExpansion: fills %identifier_params% placeholders. */
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

	public abstract String getIdentifier();

	/** The name of the plug-in that the expansion needs, or null for none. */
	public abstract String getPlugin();

	public abstract String getAuthor();

	public abstract String getVersion();

	/** The placeholder's value, or null when the expansion does not know it. */
	public abstract String onPlaceholderRequest(Player player, String identifier);

	/** Keeps the expansion under its identifier, unless the plug-in it needs is not enabled. */
	public boolean register() {
		if (getPlugin() != null && !Bukkit.getPluginManager().isPluginEnabled(getPlugin())) {
			return false;
		}
		PlaceholderAPI.registered.put(getIdentifier().toLowerCase(), this);
		return true;
	}
}
