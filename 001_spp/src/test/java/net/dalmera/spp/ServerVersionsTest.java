/*
 * For each supported version, checks that API.getPing reads the ping through that version's
 * CraftPlayer. getPanelbyVersion must give STAINED_GLASS_PANE up to 1.12 and GLASS_PANE from 1.13.
 * Versions outside the range must give a ping of 0, an error line sent to the player, and AIR.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** The ping read through each version's CraftPlayer and the panel material by version. */
class ServerVersionsTest {

	@Test
	void pingAndPanelFollowTheServersVersion() throws Exception {
		String[][] versions = { { "1.8.8", "v1_8_R3", "STAINED_GLASS_PANE" }, { "1.9.4", "v1_9_R1", "STAINED_GLASS_PANE" },
				{ "1.10.2", "v1_10_R1", "STAINED_GLASS_PANE" }, { "1.11", "v1_11_R1", "STAINED_GLASS_PANE" },
				{ "1.12.2", "v1_12_R1", "STAINED_GLASS_PANE" }, { "1.13.2", "v1_13_R1", "GLASS_PANE" }, { "1.14.4", "v1_14_R1", "GLASS_PANE" } };
		for (String[] version : versions) {
			Host host = new Host(version[0], "update-check: false\n");
			host.run("join Steve 87");
			Object steve = Bukkit.getPlayer("Steve");
			// The player's class lies in the version's craftbukkit package, such as v1_8_R3 for
			// 1.8.8.
			assertEquals("org.bukkit.craftbukkit." + version[1] + ".entity.CraftPlayer", steve.getClass().getName());
			Class<?> api = host.pluginClass("net.dalmera.spp.plugin.util.API");
			assertEquals(87, Host.call(api, "getPing", steve), version[0]);
			assertEquals(Material.valueOf(version[2]), Host.call(api, "getPanelbyVersion", host.plugin()), version[0]);
			// Empty output shows that supported versions send no error line.
			assertEquals("", host.run(), version[0]);
		}
	}

	@Test
	void anyOtherVersionSendsTheErrorLineAndGivesZero() throws Exception {
		// 1.7.10 and 1.15.2 lie just outside each end of the supported range.
		for (String version : new String[] { "1.7.10", "1.15.2" }) {
			Host host = new Host(version, "update-check: false\n");
			host.run("join Steve 87");
			Class<?> api = host.pluginClass("net.dalmera.spp.plugin.util.API");
			assertEquals(0, Host.call(api, "getPing", Bukkit.getPlayer("Steve")));
			// The error line goes to the player who was asked about, and it lists the supported
			// versions.
			assertTrue(host.run().startsWith("[Steve] \u00a7cERROR: USE ONLY THE VERSIONS: \u00a7f[\u00a7e1.8.8|1.9|1.10|1.11|1.12|1.13|1.14\u00a7f]"));
			assertEquals(Material.AIR, Host.call(api, "getPanelbyVersion", host.plugin()));
		}
	}
}
