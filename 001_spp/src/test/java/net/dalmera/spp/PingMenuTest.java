/*
 * Checks the PING menu that /ping with an argument opens when open-menu-on-execute-ping-cmd is
 * true. The ping item at slot 22 is refreshed with the current ping, and a click on it prints the
 * ping. Every click in the menu is cancelled. Each inventory-model places its block and glass
 * panes. Closing the menu ends its repeating task, which is measured by counting the scheduler's
 * tasks through a private field.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;
import org.junit.jupiter.api.Test;

/** The PING menu that /ping with an argument opens. */
class PingMenuTest {

	private static final String MENU = "update-check: false\nopen-menu-on-execute-ping-cmd: true\n";

	private static Inventory menuOf(String name) {
		return Bukkit.getPlayer(name).getOpenInventory().getTopInventory();
	}

	/** How many tasks the server's scheduler holds. */
	private static int tasks() throws Exception {
		// tasks is a private list of the server's scheduler, read by reflection; its size is the
		// number of tasks the scheduler holds.
		Field tasks = BukkitScheduler.class.getDeclaredField("tasks");
		tasks.setAccessible(true);
		return ((List<?>) tasks.get(Bukkit.getScheduler())).size();
	}

	@Test
	void menuOpensRefreshesThePingItemAndAnswersAClickOnIt() throws Exception {
		Host host = new Host("1.12.2", MENU);
		assertTrue(host.run("join Steve 120 op", "cmd Steve /ping x").contains("[Steve] opens PING"));
		assertEquals("PING", menuOf("Steve").getTitle());
		// Five ticks after the ping changes to 250, the item shows 250, so the refresh runs within
		// that time.
		host.run("ping Steve 250", "wait 5");
		assertEquals("1 IRON_BLOCK:0 name=\u00a7aPing: \u00a7f250ms lore=[\u00a77Your ping is \u00a7f250ms]", menuOf("Steve").getItem(22).toString());
		// Clicking slot 22 sends the ping message with its sound, and the click is still
		// cancelled.
		assertEquals("[Steve] \u00a7aPing of Steve: \u00a7f250ms\n[Steve] sound ENTITY_EXPERIENCE_ORB_PICKUP 10.0 1.0\n[Steve] click 22 cancelled\n",
				host.run("click Steve 22"));
		// Closing must remove exactly one task.
		int running = tasks();
		host.run("close Steve", "wait 5");
		assertEquals(running - 1, tasks());
	}

	@Test
	void eachLayoutPutsThePingItemAndItsPanelsAtTheirSlots() throws Exception {
		// model, slot 22, then slot:data of panels the layout places
		String[][] layouts = { { "1", "IRON_BLOCK", "0:11", "10:9", "20:3", "44:11" }, { "2", "DIAMOND_BLOCK", "0:4", "1:13", "10:5", "11:10", "19:9", "21:11" },
				{ "3", "GOLD_BLOCK", "0:15", "2:3", "3:5", "4:11", "13:14" }, { "7", "IRON_BLOCK", "0:11", "10:9", "20:3" } };
		// Each layout runs on a new Host, which stops the server of the one before.
		for (String[] layout : layouts) {
			Host host = new Host("1.12.2", MENU + "inventory-model: " + layout[0] + "\n");
			host.run("join Steve 120 op", "cmd Steve /ping x");
			Inventory menu = menuOf("Steve");
			// Slot 22 holds the layout's block. The rest of each row lists slot:data pairs of
			// panes with the name §7 and no lore. Model 7 shows the iron block and the first three
			// panes of model 1.
			assertTrue(menu.getItem(22).toString().startsWith("1 " + layout[1] + ":0 "), layout[0]);
			for (int i = 2; i < layout.length; i++) {
				String[] panel = layout[i].split(":");
				assertEquals("1 STAINED_GLASS_PANE:" + panel[1] + " name=\u00a77 lore=null", menu.getItem(Integer.parseInt(panel[0])).toString(), layout[0]);
			}
		}
	}

	@Test
	void clicksOnEmptyAndDecoratedSlotsAreCancelled() throws Exception {
		// On 1.13.2 the panes are GLASS_PANE with data 11, not STAINED_GLASS_PANE.
		Host host = new Host("1.13.2", MENU);
		host.run("join Steve 120 op", "cmd Steve /ping x");
		assertEquals("[Steve] click 0 cancelled\n", host.run("click Steve 0"));
		// In Bukkit, slot -999 is a click outside the inventory window, and it is cancelled as
		// well.
		assertEquals("[Steve] click -999 cancelled\n", host.run("click Steve -999"));
		assertEquals("1 GLASS_PANE:11 name=\u00a77 lore=null", menuOf("Steve").getItem(0).toString());
	}

	@Test
	void on1_14TheMenuRefreshesCancelsClicksAndStopsOnceClosed() throws Exception {
		Host host = new Host("1.14.4", MENU);
		host.run("join Steve 120 op", "cmd Steve /ping x", "ping Steve 250", "wait 5");
		Inventory menu = menuOf("Steve");
		assertEquals("1 IRON_BLOCK:0 name=\u00a7aPing: \u00a7f250ms lore=[\u00a77Your ping is \u00a7f250ms]", menu.getItem(22).toString());
		assertEquals("[Steve] click 0 cancelled\n", host.run("click Steve 0"));
		int running = tasks();
		// After the close the ping changes to 900, but the item keeps 250, so the refresh has
		// stopped; the player's view is back to the player's own Crafting inventory.
		host.run("close Steve", "ping Steve 900", "wait 20");
		assertEquals(running - 1, tasks());
		assertEquals("1 IRON_BLOCK:0 name=\u00a7aPing: \u00a7f250ms lore=[\u00a77Your ping is \u00a7f250ms]", menu.getItem(22).toString());
		assertEquals("Crafting", Bukkit.getPlayer("Steve").getOpenInventory().getTitle());
	}

	@Test
	void theAnimatedMenusUpdaterStopsOnceTheMenuIsClosed() throws Exception {
		Host host = new Host("1.12.2", MENU);
		host.run("join Steve 120 op");
		Object principal = Host.call(host.pluginClass("net.dalmera.spp.plugin.Principal"), "getInstance");
		// AnimatedPingMenu is built by reflection with the Principal. The test opens its animated
		// inventory and then starts animationMenuUpdater2.
		Object menu = host.pluginClass("net.dalmera.spp.plugin.util.AnimatedPingMenu").getConstructor(principal.getClass()).newInstance(principal);
		Host.call(menu, "openAnimatedInventory", Bukkit.getPlayer("Steve"), principal);
		Host.call(menu, "animationMenuUpdater2", Bukkit.getPlayer("Steve"), principal);
		host.run("wait 10");
		int running = tasks();
		host.run("close Steve", "wait 10");
		// Closing ends one task, so the updater stops together with the menu.
		assertEquals(running - 1, tasks());
	}
}
