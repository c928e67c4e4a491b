/*
 * Checks the update check against Host's local HTTP server, whose first answer line is set through
 * Host.updateAnswer. The enable output and an admin's join must both report one of three outcomes:
 * up to date, a newer version, or a failure. An update server that never answers must fail the
 * check without blocking. A plain player's join, or update-check set to false, must check nothing.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The update check at enable and at an admin's join, against the local update server. */
class UpdateCheckTest {

	/**
	 * updateAnswer is static and shared by every Host, so each test sets it back to the up-to-date
	 * answer.
	 */
	@AfterEach
	void answerUpToDate() {
		Host.updateAnswer = "1.12";
	}

	@Test
	void enableAndAnAdminsJoinReportEachOutcome() throws Exception {
		// 1.12 equals the plugin's version, so there is no update. 1.13 is newer. null makes the
		// server answer 404.
		String[][] outcomes = { { "1.12", "\u00a7eNo updates available." }, { "1.13", "\u00a7eNew update available for" }, { null, "\u00a7eFailed to check for updates" } };
		for (String[] outcome : outcomes) {
			Host.updateAnswer = outcome[0];
			Host host = new Host("1.12.2", "update-check: true\n");
			assertTrue(host.enableOutput.contains("\u00a7eChecking for updates...\n" + outcome[1]), host.enableOutput);
			// op, simpleping.admin and * each count as admin for the check at join.
			for (String admin : new String[] { "Steve 1 op", "Sam 1 simpleping.admin", "Kim 1 *" }) {
				String out = host.run("join " + admin);
				assertTrue(out.contains("\u00a7fChecking for updates...\n") && out.contains(outcome[1]), out);
			}
			if ("1.13".equals(outcome[0])) {
				assertTrue(host.enableOutput.contains("Download it from: \u00a7fhttps://"));
			}
		}
	}

	@Test
	void aSilentUpdateServerFailsTheCheckInsteadOfHoldingUpTheServer() {
		// An empty answer sends the request to a socket that never answers, so the plugin's
		// connection has to time out.
		Host.updateAnswer = "";
		// The 40-second limit fails the test if enabling or the join waits on the connection
		// without a timeout.
		assertTimeoutPreemptively(Duration.ofSeconds(40), () -> {
			Host host = new Host("1.12.2", "update-check: true\n");
			assertTrue(host.enableOutput.contains("\u00a7eChecking for updates...\n\u00a7eFailed to check for updates"), host.enableOutput);
			assertTrue(host.run("join Steve 1 op").contains("\u00a7eFailed to check for updates"));
		});
	}

	@Test
	void aPlayersJoinChecksNothing() throws Exception {
		Host host = new Host("1.12.2", "update-check: true\n");
		// A player with only simpleping.use sees just the join line.
		assertEquals("Alex joined the game\n", host.run("join Alex 1 simpleping.use"));
	}

	@Test
	void updateCheckFalseSkipsBoth() throws Exception {
		Host host = new Host("1.12.2", "update-check: false\n");
		assertFalse(host.enableOutput.contains("Checking for updates"));
		assertEquals("Steve joined the game\n", host.run("join Steve 1 op"));
	}
}
