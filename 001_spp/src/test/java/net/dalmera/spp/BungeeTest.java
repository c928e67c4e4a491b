/*
 * Checks that the plugin jar, copied into a temporary plugins folder, loads under the BungeeCord
 * proxy class. Starting logs two notices with the [SimplePing] prefix, and the first listener
 * registered for a plugin is the Login listener. Stopping logs the same two notices again.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import net.md_5.bungee.BungeeCord;

import org.junit.jupiter.api.Test;

import com.google.common.collect.Multimap;

/** The same jar on the stand-in BungeeCord proxy. */
class BungeeTest {

	/**
	 * Both notices are joined with |, the same separator the assertions use to join the captured
	 * lines, so their order and count both matter.
	 */
	private static final String NOTICES = "[SimplePing] \u00a7eThe bungeecord version is not 100% finished|"
			+ "[SimplePing] \u00a7ewatch out for updates for the full version of the bungeecord";

	@Test
	void proxyEnablesThePluginWhichRegistersLoginAndLogsItsNotices() throws Exception {
		File plugins = Files.createTempDirectory("proxy").toFile();
		Files.copy(Paths.get(System.getProperty("plugin.jar")), new File(plugins, "SimplePing.jar").toPath());
		BungeeCord proxy = new BungeeCord(plugins);
		final List<String> logged = new ArrayList<>();
		proxy.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) {
				// Only messages with the plugin's prefix are kept, so other proxy log lines don't
				// affect the comparison.
				if (record.getMessage().startsWith("[SimplePing]")) {
					logged.add(record.getMessage());
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
		proxy.start();
		assertEquals(NOTICES, String.join("|", logged));
		// The listeners registered for each plugin are read by reflection from PluginManager's
		// private listenersByPlugin field.
		Field listeners = proxy.getPluginManager().getClass().getDeclaredField("listenersByPlugin");
		listeners.setAccessible(true);
		Multimap<?, ?> byPlugin = (Multimap<?, ?>) listeners.get(proxy.getPluginManager());
		assertEquals("net.dalmera.spp.bungee.listeners.Login", byPlugin.values().iterator().next().getClass().getName());

		// Cleared so that the check after stop sees only what disabling logged.
		logged.clear();
		proxy.stop();
		assertEquals(NOTICES, String.join("|", logged));
	}
}
