/*
 * Checks that %simpleping_ping% gives the joined player's ping when PlaceholderAPI is present,
 * while a parameter the plugin doesn't know stays as typed. Without PlaceholderAPI the placeholder
 * is left untouched.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** %simpleping_ping% through PlaceholderAPI. */
class PlaceholderTest {

	@Test
	void placeholderGivesThePingWhenPlaceholderApiIsPresent() throws Exception {
		Host host = new Host("1.12.2", "update-check: false\n", "PlaceholderAPI");
		host.run("join Steve 120");
		assertEquals("Ping: 120 %simpleping_other%\n", host.run("papi Steve Ping: %simpleping_ping% %simpleping_other%"));

		host = new Host("1.12.2", "update-check: false\n");
		host.run("join Steve 120");
		assertEquals("Ping: %simpleping_ping%\n", host.run("papi Steve Ping: %simpleping_ping%"));
	}
}
