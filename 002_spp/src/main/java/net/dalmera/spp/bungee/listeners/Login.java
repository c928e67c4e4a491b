package net.dalmera.spp.bungee.listeners;

import net.dalmera.spp.bungee.Principal;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.plugin.Listener;

public class Login implements Listener {
	private Principal pl;
	public Login(Principal pl) {
		this.pl = pl;
	}
	
	/**
	 * Does nothing yet; no data from the event is read.
	 */
	public void alEntrar(LoginEvent e) {
	}
}
