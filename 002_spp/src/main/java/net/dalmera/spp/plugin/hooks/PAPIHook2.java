/*
 * Exposes a PlaceholderAPI expansion under the identifier simpleping that resolves one placeholder
 * to the player's current ping from PingMenu.
 */
package net.dalmera.spp.plugin.hooks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.dalmera.spp.plugin.util.PingMenu;

import org.bukkit.entity.Player;

public class PAPIHook2
  extends PlaceholderExpansion
{
  public String getIdentifier()
  {
    return "simpleping";
  }
  
  public String getPlugin()
  {
    return null;
  }
  
  public String getAuthor()
  {
    return "SampleAuthor";
  }
  
  public String getVersion()
  {
    return "1.10";
  }
  
  public String onPlaceholderRequest(Player p, String params)
  {
    // The match ignores case, so PING or Ping also resolve to the ping number.
    if (params.equalsIgnoreCase("ping")) {
      return String.valueOf(PingMenu.getCurrentPing(p));
    }
    if (p == null) {
      return "";
    }
    // For a present player, returning null tells PlaceholderAPI that the placeholder is not
    // recognised.
    return null;
  }
}
