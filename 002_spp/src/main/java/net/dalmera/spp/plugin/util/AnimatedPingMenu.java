/*
 * Holds one 45-slot inventory titled PING per instance and opens it for players. Two repeating
 * tasks check every 5 ticks whether the player's top inventory still has that title, and each
 * cancels itself once it does not. The first task also stops when animation-menu is off; otherwise
 * it builds six blank-named panes of the version's pane material. On 1.14 the title is read
 * through getInvName1_14.
 */
package net.dalmera.spp.plugin.util;

import net.dalmera.spp.plugin.Principal;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class AnimatedPingMenu {

	private Principal pl;
	public AnimatedPingMenu(Principal pl) {
		this.pl = pl;
	}

	
		/**
		 * Created once per instance and shared by every player it is opened for, so all of them
		 * see the same contents.
		 */
		Inventory inv = Bukkit.createInventory(null, 45, "PING");
		
	
	public Material getPanel() {
		return API.getPanelbyVersion(pl);
	}
	/**
	 * Field initializers run before the constructor body, so pl is still null here; the shown
	 * getPanelbyVersion does not read it.
	 */
	Material panel = getPanel();

	public void openAnimatedInventory(Player p, Principal pl) {
		p.openInventory(top());
	}
	
	
	/**
	 * Returns the top inventory title on 1.13 and the view's title on 1.14 only, and null on every
	 * other version.
	 */
	private static String getInvName1_14(Player p) {
		if(Version.is1_13() || Version.is1_14()) {
		return Version.is1_14() ? p.getOpenInventory().getTitle() : p.getOpenInventory().getTopInventory().getTitle();
		}else {
		return null;	
		}
	}
	
	
	public void animationMenuUpdater1(Player p, Principal pl) {
		new BukkitRunnable() {
			public void run() {
				
	    					Inventory invs = p.getOpenInventory().getTopInventory();
	    						// Compared case-insensitively with the title the inventory was
	    						// created with; 1.14 reads it from the view, and other versions
	    						// use getName.
	    						if((Version.is1_14() ? getInvName1_14(p) : invs.getName()).equalsIgnoreCase("PING")) {
	    							if(pl.getConfig().getBoolean("animation-menu")) {
	    							
	    				// The panes differ only by data value, and each display name holds just a
	    				// colour code, so no text shows.
	    				ItemStack panelAm = new ItemStack(panel, 1, (short) 4);
	    				ItemMeta PanelAm = panelAm.getItemMeta();
	    				PanelAm.setDisplayName(API.color("&7"));
	    				panelAm.setItemMeta(PanelAm);
	    						
	    				ItemStack panelLi = new ItemStack(panel, 1, (short) 5);
	    				ItemMeta PanelLi = panelLi.getItemMeta();
	    				PanelLi.setDisplayName(API.color("&7"));
	    				panelLi.setItemMeta(PanelLi);
	    					
	    				ItemStack panelLb = new ItemStack(panel, 1, (short) 3);
	    				ItemMeta PanelLb = panelLb.getItemMeta();
	    				PanelLb.setDisplayName(API.color("&7"));
	    				panelLb.setItemMeta(PanelLb);
	    						
	    				ItemStack panelAz = new ItemStack(panel, 1, (short) 11);
	    				ItemMeta PanelAz = panelAz.getItemMeta();
	    				PanelAz.setDisplayName(API.color("&7"));
	    				panelAz.setItemMeta(PanelAz);
	    						
	    				ItemStack panelRj = new ItemStack(panel, 1, (short) 14);
	    				ItemMeta PanelRj = panelRj.getItemMeta();
	    				PanelRj.setDisplayName(API.color("&7"));
	    				panelRj.setItemMeta(PanelRj);
	    						
	    				ItemStack panelGr = new ItemStack(panel, 1, (short) 8);
	    				ItemMeta PanelGr = panelGr.getItemMeta();
	    				PanelGr.setDisplayName(API.color("&7"));
	    				panelGr.setItemMeta(PanelGr);
	 
	    							}else {
	    								cancel();
	    							}
			}else {
			cancel();	
			}
			}	
		}.runTaskTimer(pl, 0, 5);
		
	}

	
	
	
	/**
	 * Starts after 5 ticks and repeats every 5. It cancels itself once the top inventory is no longer
	 * titled "PING".
	 */
	public void animationMenuUpdater2(final Player p, final Principal pl) {
		new BukkitRunnable() {
			public void run() {
				Inventory invs = p.getOpenInventory().getTopInventory();
						if((Version.is1_14() ? getInvName1_14(p) : invs.getName()).equalsIgnoreCase("PING")) {
							pl.datafile.exists();
					}else {
					cancel();
					}
			}
		}.runTaskTimer(pl, 5, 5);
	}
		
	
	
	public Inventory top() {
		return inv;
	}
		
}
