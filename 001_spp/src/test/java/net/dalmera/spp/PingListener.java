package net.dalmera.spp;

import java.util.ArrayList;
import java.util.List;

import net.dalmera.spp.api.OnGetPlayerPing;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Another plug-in, listening to OnGetPlayerPing: keeps the events and cancels them when told to.
 * Compiled apart from the tests, so that it loads only from its own jar, as a user's plug-in does.
 */
public class PingListener extends JavaPlugin implements Listener {

	public final List<OnGetPlayerPing> events = new ArrayList<>();
	public boolean cancel;

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPing(OnGetPlayerPing event) {
		events.add(event);
		event.setCancelled(cancel);
	}
}
