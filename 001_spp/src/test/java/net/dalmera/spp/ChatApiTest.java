/*
 * Checks the plugin's event API from another plugin's side. A jar holding only PingListener is
 * built and placed beside SimplePing, and chat lines sent as Steve are compared with the events
 * the listener kept. A line starting with /ping fires one event carrying the player and his
 * location, and the line still prints unless the event is cancelled. Other lines fire nothing, and
 * setting the listener's cancel flag removes the /ping line from the output.
 */
package net.dalmera.spp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Another plug-in listens to OnGetPlayerPing, fired by a chat line starting with /ping. */
class ChatApiTest {

	@Test
	void aListenerGetsThePlayerAndLocationAndItsCancelCancelsTheChatLine() throws Exception {
		Host host = new Host(listenerJar(), "1.12.2", "update-check: false\n");
		host.run("join Steve 120");
		Player steve = Bukkit.getPlayer("Steve");
		Object listener = host.server.getPluginManager().getPlugin("PingListener");
		// events and cancel are read and set by reflection, because the listener's class comes
		// from its own jar's class loader.
		List<?> events = (List<?>) listener.getClass().getField("events").get(listener);

		assertEquals("[Steve] <Steve> /ping me\n", host.run("chat Steve /ping me"));
		assertEquals(1, events.size());
		assertSame(steve, Host.call(events.get(0), "getPlayer"));
		assertSame(steve.getLocation(), Host.call(events.get(0), "getPlayerLocation"));

		assertEquals("[Steve] <Steve> hello\n", host.run("chat Steve hello"));
		assertEquals(1, events.size());

		listener.getClass().getField("cancel").set(listener, true);
		// With cancel set the chat line prints nothing, yet the event is still recorded, which
		// makes two.
		assertEquals("", host.run("chat Steve /ping Alex"));
		assertEquals(2, events.size());
	}

	/** A user's plug-in jar: PingListener as its main class, depending on SimplePing. */
	private static Path listenerJar() throws IOException {
		Path jar = Files.createTempFile("PingListener", ".jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("plugin.yml"));
			// Because of depend: [SimplePing], Bukkit enables SimplePing before PingListener
			// registers for its event.
			out.write("name: PingListener\nversion: 1\nmain: net.dalmera.spp.PingListener\ndepend: [SimplePing]\n".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("net/dalmera/spp/PingListener.class"));
			// The class file comes from the folder named by the listener.classes system property,
			// where PingListener is compiled apart from the tests.
			out.write(Files.readAllBytes(Paths.get(System.getProperty("listener.classes"), "net/dalmera/spp/PingListener.class")));
		}
		return jar;
	}
}
