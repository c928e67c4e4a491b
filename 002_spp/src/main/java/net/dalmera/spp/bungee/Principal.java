/*
 * BungeeCord entry point: on enable it registers a Login listener bound to this plugin and logs
 * two colour-coded notices, and on disable it logs the same two notices again.
 */
package net.dalmera.spp.bungee;

import net.dalmera.spp.bungee.listeners.Login;
import net.dalmera.spp.bungee.util.API;
import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Principal extends Plugin {
	
	public void onEnable() {
		BungeeCord.getInstance().getPluginManager().registerListener(this, new Login(this));
		getLogger().info(API.color("&eThe bungeecord version is not 100% finished"));
		getLogger().info(API.color("&ewatch out for updates for the full version of the bungeecord"));
	}
	
	public void onDisable() {
		getLogger().info(API.color("&eThe bungeecord version is not 100% finished"));
		getLogger().info(API.color("&ewatch out for updates for the full version of the bungeecord"));
	}
}
