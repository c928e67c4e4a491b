/*
 * Drives the plugin through console lines, each test on a fresh Host server, and checks what is
 * printed. Enabling writes a default config.yml or keeps one that is already there. /ping reports
 * a ping and plays a sound chosen by the ping's band. Another player's ping needs extra
 * permissions, and refusals play their own sound. The join message waits 150 ticks, and
 * Principal's cooldown list is called directly by reflection. NO_CHECK turns off the update check,
 * so no request reaches the local update server.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** Enable, /ping, refusals, the join message, the cooldown calls. */
class PingCommandTest {

	private static final String NO_CHECK = "update-check: false\n";

	@Test
	void enableWritesTheDefaultConfigAndDisableSaysSo() throws Exception {
		// A null config starts without config.yml, so the plugin has to write its default one.
		Host host = new Host("1.12.2", null);
		assertTrue(host.enableOutput.contains("has been \u00a7aenabled \u00a77(\u00a78version: \u00a7c1.12"));
		String written = new String(Files.readAllBytes(new File(host.dataFolder, "config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(written.contains("inventory-model: 1") && written.contains("ping-iron-block-name-lore"));
		assertTrue(Bukkit.getPluginManager().isPluginEnabled("SimplePing"));
		// The stop console line disables the plugin, and run returns what that printed.
		assertTrue(host.run("stop").contains("has been \u00a7cdisabled"));
	}

	@Test
	void anExistingConfigIsKeptAndUsed() throws Exception {
		// The file is compared byte for byte after enabling, so the assertion fails if the plugin
		// rewrites it, for example by adding its defaults.
		String config = NO_CHECK + "ping-msg:\n- 'Latency %ping%'\n";
		Host host = new Host("1.12.2", config);
		assertEquals(config, new String(Files.readAllBytes(new File(host.dataFolder, "config.yml").toPath()), StandardCharsets.UTF_8));
		// The join line's number is the ping the server reports, so "Latency 42" shows that the
		// custom ping-msg replaced %ping% with it.
		assertTrue(host.run("join Steve 42 op", "cmd Steve /ping").contains("[Steve] Latency 42"));
	}

	@Test
	void enablesWithPlaceholderApiAndProtocolLibPresent() throws Exception {
		// The trailing names are passed to the server as plugins that are present; enabling must
		// still succeed and /ping still answers.
		Host host = new Host("1.12.2", NO_CHECK, "PlaceholderAPI", "ProtocolLib");
		assertTrue(host.enableOutput.contains("has been \u00a7aenabled"));
		assertTrue(host.run("join Steve 120 op", "cmd Steve /ping").contains("Ping of Steve: \u00a7f120ms"));
	}

	@Test
	void pingGivesTheSendersPingWithTheSoundOfItsBand() throws Exception {
		Host host = new Host("1.12.2", NO_CHECK);
		String out = host.run("join Steve 120 simpleping.use", "cmd Steve /ping");
		assertTrue(out.contains("[Steve] \u00a7aPing of Steve: \u00a7f120ms\n[Steve] sound ENTITY_PLAYER_LEVELUP 10.0 1.0"), out);
		// The tested edges show the sound changing between 129 and 130 (LEVELUP to ORB_PICKUP) and
		// between 299 and 300 (ORB_PICKUP to ITEM_BREAK).
		String[][] bands = { { "129", "ENTITY_PLAYER_LEVELUP" }, { "130", "ENTITY_EXPERIENCE_ORB_PICKUP" },
				{ "299", "ENTITY_EXPERIENCE_ORB_PICKUP" }, { "300", "ENTITY_ITEM_BREAK" } };
		for (String[] band : bands) {
			// "ping Steve n" changes the ping reported for Steve before each /ping.
			out = host.run("ping Steve " + band[0], "cmd Steve /ping");
			assertTrue(out.contains("Ping of Steve: \u00a7f" + band[0] + "ms\n[Steve] sound " + band[1] + " "), out);
		}
	}

	@Test
	void pingOfAnotherPlayerNeedsOthersOpOrStar() throws Exception {
		Host host = new Host("1.12.2", NO_CHECK);
		// Alex has no permissions. Steve is op, Sam has others, Kim has *, and Bob has only use.
		host.run("join Alex 310", "join Steve 120 op", "join Sam 50 simpleping.use simpleping.others", "join Kim 50 simpleping.use *",
				"join Bob 50 simpleping.use");
		// The lowercase name alex still finds Alex, and op, simpleping.others and * each allow the
		// lookup.
		for (String asker : new String[] { "Steve", "Sam", "Kim" }) {
			String out = host.run("cmd " + asker + " /ping alex");
			assertTrue(out.contains("[" + asker + "] \u00a7aPing of Alex: \u00a7f310ms\n[" + asker + "] sound ENTITY_ITEM_BREAK"), out);
		}
		// An unknown player name gives only the usage line.
		assertEquals("[Steve] /ping [player]\n", host.run("cmd Steve /ping Nobody"));
		// simpleping.use without simpleping.others is refused.
		assertTrue(host.run("cmd Bob /ping Alex").startsWith("[Bob] \u00a7cYou do not have permission to do that\n"));
	}

	@Test
	void everyLineOfPingMsgIsSentForTheSenderAndForAnotherPlayer() throws Exception {
		Host host = new Host("1.12.2", NO_CHECK + "ping-msg:\n- 'Ping of %player%'\n- 'is %ping%'\n");
		host.run("join Alex 310", "join Steve 42 op");
		// Each ping-msg line is sent with its own sound, so two lines give two sounds.
		assertEquals("[Steve] Ping of Steve\n[Steve] sound ENTITY_PLAYER_LEVELUP 10.0 1.0\n[Steve] is 42\n[Steve] sound ENTITY_PLAYER_LEVELUP 10.0 1.0\n",
				host.run("cmd Steve /ping"));
		String out = host.run("cmd Steve /ping Alex");
		// For another player, %player% is filled with that player's name and the usage line is not
		// printed.
		assertTrue(out.startsWith("[Steve] Ping of Alex\n") && out.contains("[Steve] is 310\n") && !out.contains("/ping [player]"), out);
	}

	@Test
	void refusalsGiveNoPermissionWithItsSoundAndTheConsoleItsLine() throws Exception {
		Host host = new Host("1.12.2", NO_CHECK);
		// Alex holds simpleping.others but not simpleping.use, so his own /ping is refused with
		// the VILLAGER_NO sound and no ping line.
		String out = host.run("join Alex 310 simpleping.others", "cmd Alex /ping");
		assertTrue(out.contains("[Alex] \u00a7cYou do not have permission to do that\n[Alex] sound ENTITY_VILLAGER_NO 10.0 1.0"), out);
		assertFalse(out.contains("Ping of"));
		// The console is not a player and gets its own refusal line first.
		assertTrue(host.run("cmd console /ping").startsWith("\u00a7cYou cannot've to player\n"));
	}

	@Test
	void joinMessageComes150TicksAfterTheJoin() throws Exception {
		Host host = new Host("1.12.2", NO_CHECK);
		host.run("join Steve 200");
		// At 149 ticks after the join nothing is printed; one more tick brings the welcome line
		// and its sound, which puts the delay at exactly 150.
		assertEquals("", host.run("wait 149"));
		assertEquals("[Steve] \u00a7aWelcome Steve, your ping is \u00a7f200ms\n[Steve] sound ENTITY_EXPERIENCE_ORB_PICKUP 10.0 1.0\n",
				host.run("wait 1"));

		// With show-ping-on-join set to false, even 200 ticks bring nothing.
		host = new Host("1.12.2", NO_CHECK + "show-ping-on-join: false\n");
		host.run("join Steve 200");
		assertEquals("", host.run("wait 200"));
	}

	@Test
	void cooldownEntriesAnswerOnceAndAreDeletedEveryCopy() throws Exception {
		Host host = new Host("1.12.2", NO_CHECK);
		host.run("join Steve 1");
		Object principal = Host.call(host.pluginClass("net.dalmera.spp.plugin.Principal"), "getInstance");
		Object steve = Bukkit.getPlayer("Steve");
		// Adding Steve twice leaves two entries. Each inListCooldownP call that answers true uses
		// one of them up, so the third call gives false.
		Host.call(principal, "addCooldownP", steve);
		Host.call(principal, "addCooldownP", steve);
		assertEquals(true, Host.call(principal, "inListCooldownP", "Steve"));
		assertEquals(true, Host.call(principal, "inListCooldownP", "Steve"));
		assertEquals(false, Host.call(principal, "inListCooldownP", "Steve"));

		Host.call(principal, "addCooldownP", steve);
		Host.call(principal, "addCooldownP", steve);
		// deleteCooldownP removes every copy at once, so the next lookup answers false even though
		// two were added.
		Host.call(principal, "deleteCooldownP", "Steve");
		assertEquals(false, Host.call(principal, "inListCooldownP", "Steve"));

		Host.call(principal, "addCooldownP", steve);
		Host.call(principal, "addCooldownP", steve);
		// AnimatedCooldown's constructor takes the Principal, and ejecutar is given Steve and a
		// delay of 20 ticks.
		Object cooldown = host.pluginClass("net.dalmera.spp.plugin.util.AnimatedCooldown").getConstructor(principal.getClass()).newInstance(principal);
		Host.call(cooldown, "ejecutar", "Steve", 20L);
		host.run("wait 19");
		// At 19 ticks the lookup still answers true, using up one of the two entries.
		assertEquals(true, Host.call(principal, "inListCooldownP", "Steve"));
		host.run("wait 2");
		// By 21 ticks the scheduled removal has run and the lookup answers false.
		assertEquals(false, Host.call(principal, "inListCooldownP", "Steve"));
	}
}
