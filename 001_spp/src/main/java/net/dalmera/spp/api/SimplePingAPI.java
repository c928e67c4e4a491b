package net.dalmera.spp.api;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class SimplePingAPI implements Listener {

    public SimplePingAPI(Plugin plugin) { //We made the constructor that takes your plugin instance

        Bukkit.getPluginManager().registerEvents(this, plugin);

        //We have to register our events and we use this class as a Listener

    }

    @EventHandler
    private void getPing(AsyncPlayerChatEvent e) {


        // This is a prefix match, so "/pingme" also fires the event.
        if(e.getMessage().startsWith("/ping")) {

        	// Stop here when the chat event has no player, before building the event.
        	if(e.getPlayer()==null) return;
        	
            OnGetPlayerPing evento = new OnGetPlayerPing(e.getPlayer(), e.getPlayer().getLocation()); //define our custom event

            Bukkit.getPluginManager().callEvent(evento); //call the event for listener

            // The chat event takes the custom event's cancel state, so any listener that cancels
            // the ping suppresses the message.
            e.setCancelled(evento.isCancelled()); //cancelled or not


        }

    }

}
