package net.dalmera.spp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpServer;

/**
 * The shipped plug-in jar in the plugins folder of a new stand-in server, enabled as the server does
 * it; keeps what the server prints. The update URL is answered by a local HTTP server.
 */
class Host {

	/** The first line that the update server answers; null answers 404, "" never answers. */
	static String updateAnswer = "1.12";

	static {
		try {
			final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", exchange -> {
				try (InputStream body = exchange.getRequestBody()) {
					while (body.read() >= 0) {
					}
				}
				byte[] answer = updateAnswer == null ? new byte[0] : (updateAnswer + "\n").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(updateAnswer == null ? 404 : 200, answer.length == 0 ? -1 : answer.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(answer);
				}
			});
			http.start();
			final ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					int port = "".equals(updateAnswer) ? silent.getLocalPort() : http.getAddress().getPort();
					return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
				}
			});
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The server of the test before, stopped when the next starts, should that test have failed. */
	private static Host last;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final File dataFolder;
	final Server server;
	final String enableOutput;
	private int mark;

	/** config: lines for the data folder's config.yml, or null to start without one. */
	Host(String version, String config, String... present) throws IOException {
		this((Path) null, version, config, present);
	}

	/** otherPlugin: another plug-in's jar, put into the plugins folder beside this one's. */
	Host(Path otherPlugin, String version, String config, String... present) throws IOException {
		File plugins = new File(Files.createTempDirectory("server").toFile(), "plugins");
		dataFolder = new File(plugins, "SimplePing");
		dataFolder.mkdirs();
		Files.copy(Paths.get(System.getProperty("plugin.jar")), new File(plugins, "SimplePing.jar").toPath());
		if (otherPlugin != null) {
			Files.copy(otherPlugin, new File(plugins, otherPlugin.getFileName().toString()).toPath());
		}
		if (config != null) {
			Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		if (last != null) {
			last.server.stop();
		}
		last = this;
		server = new Server(version, Arrays.asList(present), plugins, new PrintStream(out, true, "UTF-8"));
		server.start();
		enableOutput = run();
	}

	/** Runs console lines; returns what the server printed since the last call. */
	String run(String... lines) {
		try {
			for (String line : lines) {
				server.execute(line);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		String printed = new String(out.toByteArray(), mark, out.size() - mark, StandardCharsets.UTF_8);
		mark = out.size();
		return printed;
	}

	JavaPlugin plugin() {
		return server.getPluginManager().getPlugin("SimplePing");
	}

	/** A class of the plug-in, from the class loader that the server built for it. */
	Class<?> pluginClass(String name) throws ClassNotFoundException {
		return Class.forName(name, true, plugin().getClass().getClassLoader());
	}

	/** Calls a public method of the plug-in's object, or a static one of its class. */
	static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				return method.invoke(target instanceof Class ? null : target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
