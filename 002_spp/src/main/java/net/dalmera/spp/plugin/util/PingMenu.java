/*
 * Shows a player a 45-slot "PING" chest menu, keeps it updated with their latency, and blocks item
 * movement inside it. openInventory picks one of three layouts from the "inventory-model" config
 * value. It fills the matching inventory through modelInv1, modelInv2 or modelInv3, opens it, and
 * starts updateInventory. That task redraws the same layout in the player's open top inventory
 * every 5 ticks until the title stops matching. noRemoveItemsOnInventory cancels clicks in any
 * inventory titled "PING"; a click on the centre item at slot 22 sends the configured ping message
 * and a latency-based sound. Version checks decide which title and ping calls each server version
 * uses.
 */
package net.dalmera.spp.plugin.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalmera.spp.plugin.Principal;
import net.dalmera.spp.plugin.versions.V1_10;
import net.dalmera.spp.plugin.versions.V1_11;
import net.dalmera.spp.plugin.versions.V1_12;
import net.dalmera.spp.plugin.versions.V1_13;
import net.dalmera.spp.plugin.versions.V1_14;
import net.dalmera.spp.plugin.versions.V1_8;
import net.dalmera.spp.plugin.versions.V1_9;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The click handler only runs once an instance of this class is registered with Bukkit as an event
 * listener.
 */
public class PingMenu implements Listener {

	/**
	 * Plugin instance that supplies the config, owns the refresh timers, and provides the three
	 * sounds and the console prefix.
	 */
	private Principal pl;
		
	public PingMenu(Principal pl) {
		this.pl = pl;
	}
	
	/**
	 * One inventory per layout, each sized 45 (five rows of nine) and titled "PING", the title the
	 * refresh task and the click handler match on. They are created once per PingMenu and refilled
	 * on every open. Every player who opens the same model from this instance therefore views the
	 * same Inventory object, and each running refresh task writes its own player's ping into it.
	 */
	Inventory inv1 = Bukkit.createInventory(null, 45, "PING");
	Inventory inv2 = Bukkit.createInventory(null, 45, "PING");
	Inventory inv3 = Bukkit.createInventory(null, 45, "PING");
	
	/**
	 * Delegates to API.getPanelbyVersion, which picks the pane material for the running version.
	 */
	public Material getPanel() {
		return API.getPanelbyVersion(pl);
	}
	
	/**
	 * The inv1 argument is overwritten with the player's open top inventory before it is read, so
	 * the value passed in never matters. Versions 1.8 through 1.12 read getName and 1.13 reads
	 * getTitle. Any other version, 1.14 included, returns null.
	 */
	public static String getInvName(Player p, Inventory inv1) {
		inv1 = p.getOpenInventory().getTopInventory();
		if(Version.is1_8() || Version.is1_8_8()) {
			return inv1.getName();
		} else if(Version.is1_9()) {
			return inv1.getName();
		} else if(Version.is1_10()) {
			return inv1.getName();
		} else if (Version.is1_11()) {
			return inv1.getName();
		} else if(Version.is1_12()) {
			return inv1.getName();
		} else if (Version.is1_13()) {
			return inv1.getTitle();
		}
		return null;
	}
	
	/**
	 * Material for every decorative pane in all layouts, fetched once when the instance is built.
	 * The short passed beside it in each ItemStack is the per-pane data value that tells the panes
	 * apart.
	 */
	Material panel = getPanel();
	
    /**
     * Dispatches to the version-specific V1_x.getPing class; 1.8 and 1.8.8 share V1_8. On any
     * other version the player is told which versions are supported and the method returns 0, so
     * callers get 0 rather than an exception.
     */
    public static int getCurrentPing(Player p) {
        if(Version.is1_8() || Version.is1_8_8()) {
        	return V1_8.getPing(p);
        } else if (Version.is1_9()) {
        	return V1_9.getPing(p);
        } else if(Version.is1_10()) {
        	return V1_10.getPing(p);
        } else if(Version.is1_11()) {
        	return V1_11.getPing(p);
        } else if(Version.is1_12()) {
        	return V1_12.getPing(p);
        } else if(Version.is1_13()) {
        	return V1_13.getPing(p);
        } else if(Version.is1_14()) {
        	return V1_14.getPing(p);
        }else {
        	p.sendMessage(API.color("&cERROR: USE ONLY THE VERSIONS: &f[&e1.8.8|1.9|1.10|1.11|1.12|1.13|1.14&f]"));
        	return 0;
        }
    }

	public void inventarioMetodo() {}
	
	/*
	 * OPEN INVENTORY
	 */
	public void openInventory(Player p) {
		// Each branch opens a layout and then starts a refresh task for this player. Any model
		// value other than 1, 2 or 3 falls back to layout 1, for example 0 when the key is missing
		// and has no default.
		if(pl.getConfig().getInt("inventory-model") == 1) {
			p.openInventory(modelInv1(p));
			updateInventory(p);
		} else if(pl.getConfig().getInt("inventory-model") == 2) {
			p.openInventory(modelInv2(p));
			updateInventory(p);
		} else if(pl.getConfig().getInt("inventory-model") == 3) {
			p.openInventory(modelInv3(p));
			updateInventory(p);
		} else {
			p.openInventory(modelInv1(p));
			updateInventory(p);
		}
	}
	
	/**
	 * On 1.13 this reads the top inventory's title and on 1.14 the view's title; on other versions
	 * it returns null. updateInventory calls it only when is1_14 is true, so from there only the
	 * view-title branch is reached.
	 */
	private static String getInvName1_14(Player p) {
		if(Version.is1_13()) {
			return p.getOpenInventory().getTopInventory().getTitle();
		} else if(Version.is1_14()) {
			return p.getOpenInventory().getTitle();
		}
		return null;
	}
	
	/*
	 * UPDATE INVENTORY EVERY 5 TICKS
	 */
	public void updateInventory(Player p) {
		// Timer owned by pl that runs after a delay of 0 ticks and then every 5 ticks, about four
		// times a second at 20 ticks per second. Each run rebuilds every pane and the centre item,
		// so the ping in the lore stays current.
		new BukkitRunnable() {
			@Override
			public void run() {
				// The inventory is looked up again on each run rather than captured once. When the
				// player closes or switches menus, the next run sees a different title and reaches
				// cancel().
				Inventory invs = p.getOpenInventory().getTopInventory();
				try {
				// 1.14 has no inventory getName, so there the title comes from getInvName1_14;
				// every other version matches the top inventory's getName.
				if(Version.is1_14() ? getInvName1_14(p).equalsIgnoreCase("PING") : invs.getName().equalsIgnoreCase("LATENCY") || invs.getName().equalsIgnoreCase("PING")) {
					/*
					 * ITEM
					 * IRON BLOCK
					 */
					if(pl.getConfig().getInt("inventory-model") == 1) {
						// Model 1 is the only refresh branch that also puts %ping% into the
						// display name. modelInv1 and the other branches use the configured name
						// unchanged, so a model 1 title changes after the first refresh.
						// API.getPing is called again for every lore line.
						ItemStack item = new ItemStack(Material.IRON_BLOCK, 1);
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name").replace("%ping%", "" + API.getPing(p))));
						List<String> lore = new ArrayList<>();
						for(String s : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
							lore.add(API.color(s).replace("%ping%", "" + API.getPing(p)));
						}
						meta.setLore(lore);
						
						/*
						 * Decoración de inventario
						 */
						ItemStack dec = new ItemStack(panel, 1, (short) 11);
						ItemMeta dmeta = dec.getItemMeta();
						dmeta.setDisplayName(API.color("&7"));
						dec.setItemMeta(dmeta);
						
						ItemStack dec2 = new ItemStack(panel, 1, (short) 9);
						ItemMeta dec2m = dec2.getItemMeta();
						dec2m.setDisplayName(API.color("&7"));
						dec2.setItemMeta(dec2m);
						
						ItemStack dec3 = new ItemStack(panel, 1, (short) 3);
						ItemMeta dec3m = dec3.getItemMeta();
						dec3m.setDisplayName(API.color("&7"));
						dec3.setItemMeta(dec3m);

						/*
						 * Setup del inventario
						 */
						invs.setItem(0, dec);
						// Slots run 0–44 row by row, nine per row. So 0–8 and 36–44 are the top
						// and bottom rows, and 9/18/27 and 17/26/35 are the left and right edges;
						// together these 24 slots form the dec border.
						invs.setItem(1, dec);
						invs.setItem(2, dec);
						invs.setItem(3, dec);
						invs.setItem(4, dec);
						invs.setItem(5, dec);
						invs.setItem(6, dec);
						invs.setItem(7, dec);
						invs.setItem(8, dec);
						invs.setItem(9, dec);
						invs.setItem(18, dec);
						invs.setItem(27, dec);
						invs.setItem(17, dec);
						invs.setItem(26, dec);
						invs.setItem(35, dec);
						invs.setItem(36, dec);
						invs.setItem(37, dec);
						invs.setItem(38, dec);
						invs.setItem(39, dec);
						invs.setItem(40, dec);
						invs.setItem(41, dec);
						invs.setItem(42, dec);
						invs.setItem(43, dec);
						invs.setItem(44, dec);
						// Inside the border, rows two and four (slots 10–16 and 28–34) are filled
						// with dec2.
						for(int i = 10; i < 17; i++) {
							invs.setItem(i, dec2);
						}
						for(int i = 28; i < 35; i++) {
							invs.setItem(i, dec2);
						}
						// In the middle row, 19 and 25 take dec2 and 20, 21, 23 and 24 take dec3.
						// That leaves slot 22 = 2*9+4, the exact centre of the 5x9 grid, for the
						// ping item, and with it all 45 slots are filled.
						invs.setItem(19, dec2);
						invs.setItem(25, dec2);
						invs.setItem(23, dec3);
						invs.setItem(24, dec3);
						invs.setItem(20, dec3);
						invs.setItem(21, dec3);
						// The meta built above is attached only now, just before the item is
						// placed at the centre.
						item.setItemMeta(meta);
						invs.setItem(22, item);
						/*
						 * FIN DE LA ITEM
						 * 
						 * IRON BLOCK
						 */
					} else if(pl.getConfig().getInt("inventory-model") == 2) {
						/*
						 * ITEM
						 * Diamond BLOCK
						 */
						ItemStack item = new ItemStack(Material.DIAMOND_BLOCK, 1);
						// Model 2 refresh. It builds the same diamond block as modelInv2, with the
						// configured name and ping-substituted lore.
						ItemMeta imet = item.getItemMeta();
						imet.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name")));
						List<String> lore = new ArrayList<>();
						for(String l : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
							lore.add(API.color(l).replace("%ping%", "" + API.getPing(p)));
						}
						imet.setLore(lore);
						item.setItemMeta(imet);
						
						/*
						 * Decoración de inventario
						 */
						ItemStack panelA = new ItemStack(panel, 1, (short) 4);
						ItemMeta PanelA = panelA.getItemMeta();
						PanelA.setDisplayName(API.color("&7"));
						panelA.setItemMeta(PanelA);
						
						ItemStack panelV = new ItemStack(panel, 1, (short) 13);
						ItemMeta PanelV = panelV.getItemMeta();
						PanelV.setDisplayName(API.color("&7"));
						panelV.setItemMeta(PanelV);
						
						ItemStack panelVC = new ItemStack(panel, 1, (short) 5);
						ItemMeta PanelVC = panelVC.getItemMeta();
						PanelVC.setDisplayName(API.color("&7"));
						panelVC.setItemMeta(PanelVC);
						
						ItemStack panelC = new ItemStack(panel, 1, (short) 9);
						ItemMeta PanelC = panelC.getItemMeta();
						PanelC.setDisplayName(API.color("&7"));
						panelC.setItemMeta(PanelC);
						
						ItemStack panelAz = new ItemStack(panel, 1, (short) 11);
						ItemMeta PanelAz = panelC.getItemMeta();
						PanelAz.setDisplayName(API.color("&7"));
						panelAz.setItemMeta(PanelAz);
						
						// On the border, even slot numbers get panelA and odd ones get panelV,
						// giving an alternating edge: top row 0 A, 1 V, … 8 A, left edge 9 V, 18
						// A, 27 V, bottom row 36 A … 44 A.
						invs.setItem(0, panelA);
						invs.setItem(8, panelA);
						invs.setItem(44, panelA);		
						invs.setItem(36, panelA);
						invs.setItem(2, panelA);
						invs.setItem(4, panelA);
						invs.setItem(6, panelA);
						invs.setItem(18, panelA);
						invs.setItem(26, panelA);
						invs.setItem(38, panelA);
						invs.setItem(40, panelA);	
						invs.setItem(42, panelA);
						invs.setItem(1, panelV);
						invs.setItem(3, panelV);
						invs.setItem(5, panelV);
						invs.setItem(7, panelV);
						invs.setItem(9, panelV);
						invs.setItem(27, panelV);
						invs.setItem(17, panelV);
						invs.setItem(35, panelV);
						invs.setItem(37, panelV);
						invs.setItem(39, panelV);	
						invs.setItem(41, panelV);
						invs.setItem(43, panelV);
						// Rows two and four get panelVC on their even slots, 10–16 and 28–34. The
						// odd slots between them (11, 13, 15, 29, 31, 33) are not rewritten here,
						// so they keep the panelR panes modelInv2 placed.
						invs.setItem(10, panelVC);
						invs.setItem(28, panelVC);
						invs.setItem(30, panelVC);
						invs.setItem(32, panelVC);
						invs.setItem(34, panelVC);
						invs.setItem(12, panelVC);
						invs.setItem(14, panelVC);
						invs.setItem(16, panelVC);
						// The middle row mirrors around the centre: panelC at 19, 20, 24 and 25,
						// and panelAz at 21 and 23, beside the item at 22.
						invs.setItem(24, panelC);
						invs.setItem(25, panelC);
						invs.setItem(19, panelC);
						invs.setItem(20, panelC);
						invs.setItem(21, panelAz);
						invs.setItem(23, panelAz);
						
						invs.setItem(22, item);
						
						/*
						 * FIN DE LA ITEM
						 * 
						 * Diamond BLOCK
						 */
					} else if(pl.getConfig().getInt("inventory-model") == 3) {
						/*
						 * ITEM
						 * Gold BLOCK
						 */
						ItemStack item = new ItemStack(Material.GOLD_BLOCK, 1);
						// Model 3 refresh. It matches modelInv3 slot for slot and uses a gold
						// block as the centre item.
						ItemMeta imet = item.getItemMeta();
						imet.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name")));
						List<String> lore = new ArrayList<>();
						for(String l : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
							lore.add(API.color(l).replace("%ping%", "" + API.getPing(p)));
						}
						imet.setLore(lore);
						item.setItemMeta(imet);
						
						/*
						 * Decoración de inventario
						 */
						ItemStack panelN = new ItemStack(panel, 1, (short) 15);
						ItemMeta PanelN = panelN.getItemMeta();
						PanelN.setDisplayName(API.color("&7"));
						panelN.setItemMeta(PanelN);
						
						ItemStack panelA = new ItemStack(panel, 1, (short) 3);
						ItemMeta PanelA = panelA.getItemMeta();
						PanelA.setDisplayName(API.color("&7"));
						panelA.setItemMeta(PanelA);
						
						ItemStack panelV = new ItemStack(panel, 1, (short) 5);
						ItemMeta PanelV = panelA.getItemMeta();
						PanelV.setDisplayName(API.color("&7"));
						panelV.setItemMeta(PanelV);
						
						ItemStack panelAz = new ItemStack(panel, 1, (short) 11);
						ItemMeta PanelAz = panelAz.getItemMeta();
						PanelAz.setDisplayName(API.color("&7"));
						panelAz.setItemMeta(PanelAz);
						
						ItemStack panelR = new ItemStack(panel, 1, (short) 14);
						ItemMeta PanelR = panelR.getItemMeta();
						PanelR.setDisplayName(API.color("&7"));
						panelR.setItemMeta(PanelR);
						
						// Layout 3 is symmetric left to right about column 4 and top to bottom
						// about row 2. For example, slots 11, 15, 29 and 33 all get panelV, and
						// corners 0, 8, 36 and 44 all get panelN.
						invs.setItem(0, panelN);
						invs.setItem(1, panelN);
						invs.setItem(9, panelN);
						invs.setItem(7, panelN);
						invs.setItem(8, panelN);
						invs.setItem(17, panelN);
						invs.setItem(27, panelN);
						invs.setItem(36, panelN);
						invs.setItem(37, panelN);
						invs.setItem(35, panelN);	
						invs.setItem(43, panelN);
						invs.setItem(44, panelN);
						invs.setItem(2, panelA);
						invs.setItem(10, panelA);
						invs.setItem(18, panelA);
						invs.setItem(6, panelA);
						invs.setItem(16, panelA);
						invs.setItem(26, panelA);
						invs.setItem(34, panelA);
						invs.setItem(42, panelA);
						invs.setItem(28, panelA);	
						invs.setItem(38, panelA);
						invs.setItem(3, panelV);
						invs.setItem(11, panelV);
						invs.setItem(19, panelV);
						invs.setItem(29, panelV);
						invs.setItem(39, panelV);
						invs.setItem(5, panelV);
						invs.setItem(15, panelV);
						invs.setItem(25, panelV);
						invs.setItem(33, panelV);
						invs.setItem(41, panelV);	
						invs.setItem(4, panelAz);
						invs.setItem(12, panelAz);
						invs.setItem(20, panelAz);
						invs.setItem(30, panelAz);
						invs.setItem(40, panelAz);
						invs.setItem(32, panelAz);
						invs.setItem(24, panelAz);
						invs.setItem(14, panelAz);
						// panelR marks the four neighbours of the centre: 13 and 31 are 22−9 and
						// 22+9 (above and below), and 21 and 23 are 22−1 and 22+1.
						invs.setItem(13, panelR);
						invs.setItem(21, panelR);
						
						invs.setItem(31, panelR);
						invs.setItem(23, panelR);
						
						invs.setItem(22, item);
						
						/*
						 * FIN DE LA ITEM
						 * 
						 * Gold BLOCK
						 */
					} else {
						/*
						 * ITEM
						 * IRON BLOCK
						 */
						ItemStack item = new ItemStack(Material.IRON_BLOCK, 1);
						// Fallback for any other model value. It draws the same slots as the model
						// 1 branch, but the display name does not get the %ping% substitution.
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name")));
						List<String> lore = new ArrayList<>();
						for(String s : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
							lore.add(API.color(s).replace("%ping%", "" + API.getPing(p)));
						}
						meta.setLore(lore);
						
						/*
						 * Decoración de inventario
						 */
						ItemStack dec = new ItemStack(panel, 1, (short) 11);
						ItemMeta dmeta = dec.getItemMeta();
						dmeta.setDisplayName(API.color("&7"));
						dec.setItemMeta(dmeta);
						
						ItemStack dec2 = new ItemStack(panel, 1, (short) 9);
						ItemMeta dec2m = dec2.getItemMeta();
						dec2m.setDisplayName(API.color("&7"));
						dec2.setItemMeta(dec2m);
						
						ItemStack dec3 = new ItemStack(panel, 1, (short) 3);
						ItemMeta dec3m = dec3.getItemMeta();
						dec3m.setDisplayName(API.color("&7"));
						dec3.setItemMeta(dec3m);

						/*
						 * Setup del inventario
						 */
						invs.setItem(0, dec);
						invs.setItem(1, dec);
						invs.setItem(2, dec);
						invs.setItem(3, dec);
						invs.setItem(4, dec);
						invs.setItem(5, dec);
						invs.setItem(6, dec);
						invs.setItem(7, dec);
						invs.setItem(8, dec);
						invs.setItem(9, dec);
						invs.setItem(18, dec);
						invs.setItem(27, dec);
						invs.setItem(17, dec);
						invs.setItem(26, dec);
						invs.setItem(35, dec);
						invs.setItem(36, dec);
						invs.setItem(37, dec);
						invs.setItem(38, dec);
						invs.setItem(39, dec);
						invs.setItem(40, dec);
						invs.setItem(41, dec);
						invs.setItem(42, dec);
						invs.setItem(43, dec);
						invs.setItem(44, dec);
						for(int i = 10; i < 17; i++) {
							invs.setItem(i, dec2);
						}
						for(int i = 28; i < 35; i++) {
							invs.setItem(i, dec2);
						}
						invs.setItem(19, dec2);
						invs.setItem(25, dec2);
						invs.setItem(23, dec3);
						invs.setItem(24, dec3);
						invs.setItem(20, dec3);
						invs.setItem(21, dec3);
						item.setItemMeta(meta);
						invs.setItem(22, item);
						/*
						 * FIN DE LA ITEM
						 * 
						 * IRON BLOCK
						 */
					}
				} else {
					// cancel() stops this timer for good; a new refresh starts only through
					// another openInventory call.
					cancel();
				}
				} catch(NullPointerException e) {
					// A NullPointerException skips only this run and leaves the timer scheduled,
					// so it tries again 5 ticks later. One example is model 1 calling replace on a
					// missing items.ping-iron-block-name.
					return;
				}
			}
		}.runTaskTimer(pl, 0, 5L);
	}
	
	/*
	 * CANCELATIONS OF INVENTORIES
	 */
	@EventHandler
	public void noRemoveItemsOnInventory(InventoryClickEvent e) throws IOException {
		// The title source depends on the version: the view's title on 1.14, the event
		// inventory's getTitle on 1.13, getName up to 1.12, and the clicker's open top inventory
		// otherwise.
		String inv;
		if (Version.is1_14()) {
			inv = e.getView().getTitle();
		} else if (Version.is1_13()) {
			inv = e.getInventory().getTitle();
		}else if(Version.is1_8() || Version.is1_8_8() || Version.is1_9() || Version.is1_10() || Version.is1_11() || Version.is1_12()) {
			inv = e.getInventory().getName();
		} else {
			inv = e.getWhoClicked().getOpenInventory().getTopInventory().getName();
		}
		// A NullPointerException anywhere in the check below ends handling quietly. A click
		// already cancelled stays cancelled; otherwise it is left as it is.
		try {
		if(inv.equalsIgnoreCase("PING")) {
			// The null check on getCurrentItem runs first, so getType is never called on null.
			// Clicks on empty slots or outside the window are cancelled too.
			if(e.getCurrentItem() == null || e.getSlotType() == null || e.getCurrentItem().getType() == Material.AIR) {
				e.setCancelled(true);
				return;
			}
			// Every remaining path cancels the click: this branch for items with meta, the else
			// below for items without. So nothing can be taken from or placed into a PING-titled
			// inventory, including any inventory from elsewhere that happens to share that title.
			if (e.getCurrentItem().hasItemMeta()) {
				// This cast assumes the clicker is a Player.
				Player p = (Player) e.getWhoClicked();
					e.setCancelled(true);
					// Only the central ping item reacts, at the slot index every layout shares; the
					// raw slot counts the menu's slots first, so the player's own slot 22 is not it.
					if (e.getRawSlot() == 22) {
						// %ping% in each "ping-msg" line comes from getCurrentPing, the
						// version-dispatched lookup, while the sound thresholds below use
						// API.getPing. An empty list sends nothing and plays no sound.
						List<String> msg = pl.getConfig().getStringList("ping-msg");
						for(String s : msg) {
							s = s.replace("%ping%", "" + getCurrentPing(p)).replace("%player%", p.getName());
							p.sendMessage(API.color(s));
							// A sound is chosen and played inside the loop, once per message line,
							// so three lines play three sounds. Under 130 plays soundlow, 130 to
							// 299 plays soundmedium, and 300 or more plays soundhigh; a ping of
							// 200 plays soundmedium. Volume is 10 and pitch is 1.
							try {
								if (API.getPing(p) < 130) {
									p.playSound(p.getLocation(), pl.soundlow, 10, 1);
								} else if (API.getPing(p) >= 130 && API.getPing(p) < 300) {
									p.playSound(p.getLocation(), pl.soundmedium, 10, 1);
								} else if (API.getPing(p) >= 300) {
									p.playSound(p.getLocation(), pl.soundhigh, 10, 1);
								}
							} catch (IllegalArgumentException | NoSuchMethodError ex) {
								// A sound the server cannot play is reported on the console with
								// the plugin prefix and a stack trace. The loop still goes on to
								// send the next message line.
								Bukkit.getConsoleSender().sendMessage(API.color(pl.prefix+" &eThe sounds are not compatible with this version"));
								ex.printStackTrace();
							}
						}
					}
				} else {
			// Clicked items without meta are cancelled as well.
			e.setCancelled(true);}
			}
		} catch(NullPointerException e1) {
			return;
		}
	}
	
	/**
	 * Fills the shared inv1 with layout 1 and returns that same object, so the contents set here
	 * replace what anyone already viewing it sees. The centre iron block's lore gets the ping at
	 * build time, while its display name stays as configured.
	 */
	public Inventory modelInv1(Player p) {
		/*
		 * ITEM
		 * IRON BLOCK
		 */
		ItemStack item = new ItemStack(Material.IRON_BLOCK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name")));
		List<String> lore = new ArrayList<>();
		for(String s : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
			// API.getPing is queried once per lore line, so a list of n lines makes n lookups.
			lore.add(API.color(s).replace("%ping%", "" + API.getPing(p)));
		}
		meta.setLore(lore);
		
		/*
		 * Decoración de inventario
		 */
		ItemStack dec = new ItemStack(panel, 1, (short) 11);
		ItemMeta dmeta = dec.getItemMeta();
		dmeta.setDisplayName(API.color("&7"));
		dec.setItemMeta(dmeta);
		
		ItemStack dec2 = new ItemStack(panel, 1, (short) 9);
		ItemMeta dec2m = dec2.getItemMeta();
		dec2m.setDisplayName(API.color("&7"));
		dec2.setItemMeta(dec2m);
		
		ItemStack dec3 = new ItemStack(panel, 1, (short) 3);
		ItemMeta dec3m = dec3.getItemMeta();
		dec3m.setDisplayName(API.color("&7"));
		dec3.setItemMeta(dec3m);

		/*
		 * Setup del inventario
		 */
		inv1.setItem(0, dec);
		inv1.setItem(1, dec);
		inv1.setItem(2, dec);
		inv1.setItem(3, dec);
		inv1.setItem(4, dec);
		inv1.setItem(5, dec);
		inv1.setItem(6, dec);
		inv1.setItem(7, dec);
		inv1.setItem(8, dec);
		inv1.setItem(9, dec);
		inv1.setItem(18, dec);
		inv1.setItem(27, dec);
		inv1.setItem(17, dec);
		inv1.setItem(26, dec);
		inv1.setItem(35, dec);
		inv1.setItem(36, dec);
		inv1.setItem(37, dec);
		inv1.setItem(38, dec);
		inv1.setItem(39, dec);
		inv1.setItem(40, dec);
		inv1.setItem(41, dec);
		inv1.setItem(42, dec);
		inv1.setItem(43, dec);
		inv1.setItem(44, dec);
		for(int i = 10; i < 17; i++) {
			inv1.setItem(i, dec2);
		}
		for(int i = 28; i < 35; i++) {
			inv1.setItem(i, dec2);
		}
		inv1.setItem(19, dec2);
		inv1.setItem(25, dec2);
		inv1.setItem(23, dec3);
		inv1.setItem(24, dec3);
		inv1.setItem(20, dec3);
		inv1.setItem(21, dec3);
		item.setItemMeta(meta);
		inv1.setItem(22, item);
		/*
		 * FIN DE LA ITEM
		 * 
		 * IRON BLOCK
		 */
		return inv1;
	}
	
	/**
	 * Builds layout 2 into inv2. Unlike the refresh branch, it also places panelR on the odd slots
	 * of rows two and four, and those slots keep it between refreshes.
	 */
	public Inventory modelInv2(Player p) {
		/*
		 * ITEM
		 * Diamond BLOCK
		 */
		ItemStack item = new ItemStack(Material.DIAMOND_BLOCK, 1);
		ItemMeta imet = item.getItemMeta();
		imet.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name")));
		List<String> lore = new ArrayList<>();
		for(String l : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
			lore.add(API.color(l).replace("%ping%", "" + API.getPing(p)));
		}
		imet.setLore(lore);
		item.setItemMeta(imet);
		
		/*
		 * Decoración de inventario
		 */
		ItemStack panelA = new ItemStack(panel, 1, (short) 4);
		ItemMeta PanelA = panelA.getItemMeta();
		PanelA.setDisplayName(API.color("&7"));
		panelA.setItemMeta(PanelA);
		
		ItemStack panelV = new ItemStack(panel, 1, (short) 13);
		ItemMeta PanelV = panelV.getItemMeta();
		PanelV.setDisplayName(API.color("&7"));
		panelV.setItemMeta(PanelV);
		
		ItemStack panelVC = new ItemStack(panel, 1, (short) 5);
		ItemMeta PanelVC = panelVC.getItemMeta();
		PanelVC.setDisplayName(API.color("&7"));
		panelVC.setItemMeta(PanelVC);
		
		ItemStack panelC = new ItemStack(panel, 1, (short) 9);
		ItemMeta PanelC = panelC.getItemMeta();
		PanelC.setDisplayName(API.color("&7"));
		panelC.setItemMeta(PanelC);
		
		ItemStack panelAz = new ItemStack(panel, 1, (short) 11);
		ItemMeta PanelAz = panelAz.getItemMeta();
		PanelAz.setDisplayName(API.color("&7"));
		panelAz.setItemMeta(PanelAz);
		
		// panelR goes on slots 11, 13, 15, 29, 31 and 33, alternating with panelVC in the rows
		// above and below the centre row.
		ItemStack panelR = new ItemStack(panel, 1, (short) 10);
		ItemMeta PanelR = panelR.getItemMeta();
		PanelR.setDisplayName(API.color("&7"));
		panelR.setItemMeta(PanelR);
		
		inv2.setItem(0, panelA);
		inv2.setItem(8, panelA);
		inv2.setItem(44, panelA);		
		inv2.setItem(36, panelA);
		inv2.setItem(2, panelA);
		inv2.setItem(4, panelA);
		inv2.setItem(6, panelA);
		inv2.setItem(18, panelA);
		inv2.setItem(26, panelA);
		inv2.setItem(38, panelA);
		inv2.setItem(40, panelA);	
		inv2.setItem(42, panelA);
		inv2.setItem(1, panelV);
		inv2.setItem(3, panelV);
		inv2.setItem(5, panelV);
		inv2.setItem(7, panelV);
		inv2.setItem(9, panelV);
		inv2.setItem(27, panelV);
		inv2.setItem(17, panelV);
		inv2.setItem(35, panelV);
		inv2.setItem(37, panelV);
		inv2.setItem(39, panelV);	
		inv2.setItem(41, panelV);
		inv2.setItem(43, panelV);
		inv2.setItem(10, panelVC);
		inv2.setItem(28, panelVC);
		inv2.setItem(30, panelVC);
		inv2.setItem(32, panelVC);
		inv2.setItem(34, panelVC);
		inv2.setItem(12, panelVC);
		inv2.setItem(14, panelVC);
		inv2.setItem(16, panelVC);
		inv2.setItem(24, panelC);
		inv2.setItem(25, panelC);
		inv2.setItem(19, panelC);
		inv2.setItem(20, panelC);
		inv2.setItem(21, panelAz);
		inv2.setItem(23, panelAz);
		inv2.setItem(11, panelR);
		inv2.setItem(13, panelR);
		inv2.setItem(15, panelR);
		inv2.setItem(29, panelR);
		inv2.setItem(31, panelR);
		inv2.setItem(33, panelR);
		
		
		inv2.setItem(22, item);
		
		/*
		 * FIN DE LA ITEM
		 * 
		 * Diamond BLOCK
		 */
		return inv2;
	}
	
	/**
	 * Builds layout 3 into inv3, using the same slot assignments that the model 3 refresh branch
	 * redraws every 5 ticks.
	 */
	public Inventory modelInv3(Player p) {
		/*
		 * ITEM
		 * Gold BLOCK
		 */
		ItemStack item = new ItemStack(Material.GOLD_BLOCK, 1);
		ItemMeta imet = item.getItemMeta();
		imet.setDisplayName(API.color(pl.getConfig().getString("items.ping-iron-block-name")));
		List<String> lore = new ArrayList<>();
		for(String l : pl.getConfig().getStringList("items.ping-iron-block-name-lore")) {
			lore.add(API.color(l).replace("%ping%", "" + API.getPing(p)));
		}
		imet.setLore(lore);
		item.setItemMeta(imet);
		
		/*
		 * Decoración de inventario
		 */
		ItemStack panelN = new ItemStack(panel, 1, (short) 15);
		ItemMeta PanelN = panelN.getItemMeta();
		PanelN.setDisplayName(API.color("&7"));
		panelN.setItemMeta(PanelN);
		
		ItemStack panelA = new ItemStack(panel, 1, (short) 3);
		ItemMeta PanelA = panelA.getItemMeta();
		PanelA.setDisplayName(API.color("&7"));
		panelA.setItemMeta(PanelA);
		
		ItemStack panelV = new ItemStack(panel, 1, (short) 5);
		ItemMeta PanelV = panelA.getItemMeta();
		PanelV.setDisplayName(API.color("&7"));
		panelV.setItemMeta(PanelV);
		
		ItemStack panelAz = new ItemStack(panel, 1, (short) 11);
		ItemMeta PanelAz = panelAz.getItemMeta();
		PanelAz.setDisplayName(API.color("&7"));
		panelAz.setItemMeta(PanelAz);
		
		ItemStack panelR = new ItemStack(panel, 1, (short) 14);
		ItemMeta PanelR = panelAz.getItemMeta();
		PanelR.setDisplayName(API.color("&7"));
		panelR.setItemMeta(PanelR);
		
		// The 12 panelN slots are the three-slot corner groups, for example 0, 1 and 9 at top left
		// and 43, 44 and 35 at bottom right.
		inv3.setItem(0, panelN);
		inv3.setItem(1, panelN);
		inv3.setItem(9, panelN);
		inv3.setItem(7, panelN);
		inv3.setItem(8, panelN);
		inv3.setItem(17, panelN);
		inv3.setItem(27, panelN);
		inv3.setItem(36, panelN);
		inv3.setItem(37, panelN);
		inv3.setItem(35, panelN);	
		inv3.setItem(43, panelN);
		inv3.setItem(44, panelN);
		inv3.setItem(2, panelA);
		inv3.setItem(10, panelA);
		inv3.setItem(18, panelA);
		inv3.setItem(6, panelA);
		inv3.setItem(16, panelA);
		inv3.setItem(26, panelA);
		inv3.setItem(34, panelA);
		inv3.setItem(42, panelA);
		inv3.setItem(28, panelA);
		inv3.setItem(38, panelA);
		inv3.setItem(3, panelV);
		inv3.setItem(11, panelV);
		inv3.setItem(19, panelV);
		inv3.setItem(29, panelV);
		inv3.setItem(39, panelV);
		inv3.setItem(5, panelV);
		inv3.setItem(15, panelV);
		inv3.setItem(25, panelV);
		inv3.setItem(33, panelV);
		inv3.setItem(41, panelV);	
		inv3.setItem(4, panelAz);
		inv3.setItem(12, panelAz);
		inv3.setItem(20, panelAz);
		inv3.setItem(30, panelAz);
		inv3.setItem(40, panelAz);
		inv3.setItem(32, panelAz);
		inv3.setItem(24, panelAz);
		inv3.setItem(14, panelAz);
		inv3.setItem(13, panelR);
		inv3.setItem(21, panelR);
		
		inv3.setItem(31, panelR);
		inv3.setItem(23, panelR);
		
		
		// The gold block goes at 22, the centre slot; that is the raw slot the click handler
		// reacts to.
		inv3.setItem(22, item);
		
		/*
		 * FIN DE LA ITEM
		 * 
		 * Gold BLOCK
		 */
		return inv3;
	}
}
