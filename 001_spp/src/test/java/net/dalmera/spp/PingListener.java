package net.dalmera.spp;

import java.util.ArrayList;
import java.util.List;

import net.dalmera.spp.api.OnGetPlayerPing;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Another plug-in's listener of OnGetPlayerPing: keeps the events and cancels them when told to. */
public class PingListener implements Listener {

	public final List<OnGetPlayerPing> events = new ArrayList<>();
	public boolean cancel;

	@EventHandler
	public void onPing(OnGetPlayerPing event) {
		events.add(event);
		event.setCancelled(cancel);
	}
}
