/*
 * Stand-in for the Minecraft server (Bukkit's Server, CraftBukkit's CraftServer): not the game, only
 * the host's part that a plug-in meets. It reports a Minecraft version, has the other plug-ins
 * named present, loads the jars of its plugins folder, keeps the joined players and runs the
 * console lines that the README lists.
 *
 * Run: java -jar server.jar [version] [present plug-in ...], in the folder that holds plugins/.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; this class also holds the players, the console lines and the
 * tick loop.
 */
public class Server {

	final String version;
	public final PrintStream out;
	final Map<String, Player> players = new LinkedHashMap<>();
	final ConsoleCommandSender console;
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final File pluginsFolder;
	private boolean running = true;

	public Server(String version, Collection<String> present, File pluginsFolder, final PrintStream out) {
		this.version = version;
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		this.pluginManager = new PluginManager(present);
		this.console = new ConsoleCommandSender() {
			public void sendMessage(String message) {
				out.println(message);
			}

			public String getName() {
				return "CONSOLE";
			}
		};
		PlaceholderAPI.registered.clear();
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void start() {
		pluginManager.loadPlugins(pluginsFolder);
		pluginManager.enablePlugins();
	}

	/** Runs one console line. */
	public void execute(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +", 3);
		switch (words[0]) {
		case "join":
			join(words[1], words.length > 2 ? words[2].split(" +") : new String[] { "0" });
			break;
		case "ping":
			player(words[1]).getHandle().ping = Integer.parseInt(words[2]);
			break;
		case "cmd":
			String[] command = words[2].replaceFirst("^/", "").split(" +");
			PluginCommand known = pluginManager.getCommand(command[0].toLowerCase());
			if (words[1].equals("console")) {
				dispatch(known, console, command);
			} else {
				dispatch(known, player(words[1]), command);
			}
			break;
		case "chat":
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(words[1]), words[2]);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				// Unlike a server, the line goes to every online player in a fixed "<name>
				// message" form and is not logged to the console.
				for (Player player : players.values()) {
					player.sendMessage("<" + words[1] + "> " + words[2]);
				}
			}
			break;
		case "click":
			click(player(words[1]), Integer.parseInt(words[2]));
			break;
		case "close":
			player(words[1]).closeInventory();
			break;
		case "inv":
			Inventory top = player(words[1]).getOpenInventory().getTopInventory();
			out.println("[" + words[1] + "] view " + player(words[1]).getOpenInventory().getTitle());
			for (int slot = 0; slot < top.getSize(); slot++) {
				if (top.getItem(slot) != null) {
					out.println("  " + slot + ": " + top.getItem(slot));
				}
			}
			break;
		case "papi":
			out.println(PlaceholderAPI.setPlaceholders(player(words[1]), words[2]));
			break;
		case "wait":
			for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
				scheduler.tick();
			}
			break;
		case "stop":
			stop();
			break;
		default:
			out.println("Unknown console line: " + line);
		}
	}

	public void stop() {
		pluginManager.disablePlugins();
		running = false;
	}

	/** A join builds the CraftPlayer of the running version's package, when the stand-ins have one. */
	private void join(String name, String[] settings) throws ReflectiveOperationException {
		int minor = Integer.parseInt(version.split("\\.")[1]);
		StandInPlayer player;
		try {
			player = (StandInPlayer) Class.forName("org.bukkit.craftbukkit.v1_" + minor + "_R" + (minor == 8 ? 3 : 1)
					+ ".entity.CraftPlayer").getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			player = new StandInPlayer();
		}
		player.name = name;
		player.getHandle().ping = Integer.parseInt(settings[0]);
		for (String setting : Arrays.asList(settings).subList(1, settings.length)) {
			if (setting.equals("op")) {
				player.op = true;
			} else {
				player.permissions.add(setting);
			}
		}
		players.put(name.toLowerCase(), player);
		out.println(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	private void dispatch(PluginCommand command, org.bukkit.command.CommandSender sender, String[] words) {
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** A click on a slot of the open view; one that no handler cancels takes the slot's item. */
	private void click(StandInPlayer player, int slot) {
		Inventory top = player.getOpenInventory().getTopInventory();
		boolean inside = slot >= 0 && slot < top.getSize();
		InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), player,
				inside ? SlotType.CONTAINER : SlotType.OUTSIDE, slot);
		pluginManager.callEvent(click);
		if (click.isCancelled()) {
			out.println("[" + player.getName() + "] click " + slot + " cancelled");
		} else if (click.getCurrentItem() != null) {
			out.println("[" + player.getName() + "] takes " + click.getCurrentItem());
			// A server would move the item onto the cursor; here the slot is only emptied.
			top.setItem(slot, null);
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = (StandInPlayer) players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " is online");
		}
		return player;
	}

	/** Console lines come from standard input; the server ticks 20 times a second between them. */
	public static void main(String[] args) throws InterruptedException {
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		Server server = new Server(args.length > 0 ? args[0] : "1.12.2", Arrays.asList(args).subList(Math.min(1, args.length), args.length),
				new File("plugins"), System.out);
		server.start();
		long nextTick = System.currentTimeMillis() + 50;
		while (server.running) {
			String line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) {
				server.scheduler.tick();
				nextTick += 50;
				continue;
			}
			server.out.println("> " + line);
			try {
				server.execute(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
