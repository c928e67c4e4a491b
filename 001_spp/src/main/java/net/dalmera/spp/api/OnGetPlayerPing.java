/*
 * Carries a player and their location through Bukkit's event system; listeners may cancel it, and
 * whoever fires it reads isCancelled afterwards to decide what to do.
 */
package net.dalmera.spp.api;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class OnGetPlayerPing extends Event implements Cancellable {

    /**
     * Starts false, so the event goes ahead unless some listener sets it.
     */
    private boolean cancel;
    private Player player;
    private Location loc;

    public OnGetPlayerPing(Player p, Location loc) {

        this.player = p;
        this.loc = loc;

    }

    /**
     * Bukkit looks up listeners through the static getHandlerList, and getHandlers must return
     * this same shared list.
     */
    private static final HandlerList handlers = new HandlerList();

    public boolean isCancelled() {

        return this.cancel;

    }

    public void setCancelled(boolean toCancel) {

        this.cancel = toCancel;

    }

    public static HandlerList getHandlerList() { //we say that the HandList used is "handlers"

        return handlers;

    }

    public HandlerList getHandlers() {

        return handlers;

    }

    public Player getPlayer() {

        return this.player;

    }
    
    public Location getPlayerLocation() {
    	
    	return loc;
    	
    }
}
