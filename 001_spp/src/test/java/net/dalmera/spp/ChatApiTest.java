package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** Job 9: another plug-in listens to OnGetPlayerPing, fired by a chat line starting with /ping. */
class ChatApiTest {

	@Test
	void aListenerGetsThePlayerAndLocationAndItsCancelCancelsTheChatLine() throws Exception {
		Host host = new Host("1.12.2", "update-check: false\n");
		host.run("join Steve 120");
		Player steve = Bukkit.getPlayer("Steve");
		Object listener = otherPluginsListener(host);
		Bukkit.getPluginManager().registerEvents((Listener) listener, host.plugin());
		List<?> events = (List<?>) listener.getClass().getField("events").get(listener);

		assertEquals("[Steve] <Steve> /ping\n", host.run("chat Steve /ping"));
		assertEquals(1, events.size());
		assertSame(steve, Host.call(events.get(0), "getPlayer"));
		assertSame(steve.getLocation(), Host.call(events.get(0), "getPlayerLocation"));

		assertEquals("[Steve] <Steve> hello\n", host.run("chat Steve hello"));
		assertEquals(1, events.size());

		listener.getClass().getField("cancel").set(listener, true);
		assertEquals("", host.run("chat Steve /ping Alex"));
		assertEquals(2, events.size());
	}

	/** PingListener defined as another plug-in's class is, in a loader that sees the plug-in's. */
	private static Object otherPluginsListener(Host host) throws Exception {
		final byte[] code = Files.readAllBytes(Paths.get(ChatApiTest.class.getResource("PingListener.class").toURI()));
		return new ClassLoader(host.plugin().getClass().getClassLoader()) {
			Class<?> define() {
				return defineClass(null, code, 0, code.length);
			}
		}.define().getConstructor().newInstance();
	}
}
