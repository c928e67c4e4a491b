/*
 * Runs the plugin's lifecycle. On enable it registers the ping API, the command, the config, an
 * optional PlaceholderAPI hook, ProtocolLib access, listeners and an optional update check, then
 * publishes itself as the static instance. Sound settings and version text are read from config
 * and plugin.yml when the object is built. It also keeps a shared list of player names that other
 * classes add to, query and clear for cooldowns.
 */
package net.dalmera.spp.plugin;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import net.dalmera.spp.api.SimplePingAPI;
import net.dalmera.spp.plugin.cmds.PingCMD;
import net.dalmera.spp.plugin.hooks.PAPIHook;
import net.dalmera.spp.plugin.listeners.Manager;
import net.dalmera.spp.plugin.util.API;
import net.dalmera.spp.plugin.util.PingMenu;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Principal extends JavaPlugin {

	public String rutaConfig;
	public FileConfiguration data = null;
	public File datafile = null;

	PluginDescriptionFile pdffile = getDescription();
	public String latestversion;

	public String name = API.color("&7[&cSimple&ePing&7]");
	public String prefix = API.color("&7[&cSimple&ePing&7]");
	public String version = pdffile.getVersion();

	/**
	 * Set only at the end of onEnable, so getInstance returns null to anything that calls it
	 * earlier, including code run during onEnable.
	 */
	private static Principal instance;

	/**
	 * Stays null when ProtocolLib is not enabled.
	 */
	private ProtocolManager plm;

	/**
	 * Player names, possibly repeated; created in onEnable, so the cooldown methods must not be
	 * called before that.
	 */
	private ArrayList<String> coold;

	public void onEnable() {

		new SimplePingAPI(this);
		registerCmds();
		registerConfig();
		coold = new ArrayList<String>();

		if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			new PAPIHook().register();
		}


		if (Bukkit.getPluginManager().isPluginEnabled("ProtocolLib")) {
			plm = ProtocolLibrary.getProtocolManager();
		}
		Bukkit.getServer().getPluginManager().registerEvents(new Manager(this), this);
		
		Bukkit.getServer().getPluginManager().registerEvents(new PingMenu(this), this);

		try {
			updateChecker();
		} catch (UnknownHostException e) {
			Bukkit.getConsoleSender().sendMessage(API.color("&eFailed to check updates, try to connect to internet"));
		}

		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
		Bukkit.getConsoleSender().sendMessage(
				API.color(prefix + " &8has been &aenabled &7(&8version: &c" + version + "&7)&8 by &6&lPluginDev"));
		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
		
		instance = this;
	}
	
	public String unUtilString(String text) {
		return of(text);
	}
	private String of(String texto) {
		if(texto.startsWith("java decopiler") && texto.contains("decopile")) {
			texto = "IF DECOPILATE MY PLUGIN IS VERY BAD LEARN TO MAKE YOUR PLUGINS WITHOUT FIXING OTHERS";
			texto = "SI DECOPILASTE MI PLUGIN ESTA MUY MAL APRENDE A HACER TUS PLUGINS SIN FIJARTE DE OTROS";
			return texto;
		}
		return null;
	}
	

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
		Bukkit.getConsoleSender().sendMessage(
				API.color(prefix + " &8has been &cdisabled &7(&8version: &c" + version + "&7)&8 by &5&lPluginDev"));
		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
	}
	

	public static Principal getInstance() {
		return instance;
	}

	private void registerCmds() {
		getCommand("ping").setExecutor(new PingCMD(this));
	}

	public void registerConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		rutaConfig = config.getPath();
		// The jar's defaults are copied and saved only when the file is absent, so an existing
		// file is never overwritten here.
		if (!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}

	/**
	 * Field initializers run at construction, before onEnable and registerConfig; valueOf throws
	 * if a configured name is missing or does not match a sound.
	 */
	public Sound soundhigh = Sound.valueOf(this.getConfig().getString("sound-high"));
	public Sound soundmedium = Sound.valueOf(this.getConfig().getString("sound-medium"));
	public Sound soundlow = Sound.valueOf(this.getConfig().getString("sound-low"));
	
	public String getUltraMasterKey() {
		return key;
	}

	protected String key = "key=YOUR_API_KEY&resource=";
	private void updateChecker() throws UnknownHostException {
		// Nothing is sent unless update-check is true in config.
		if (this.getConfig().getBoolean("update-check")) {
			Bukkit.getConsoleSender()
					.sendMessage(API.color(prefix + " &eChecking for updates..."));
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(
						"https://api.spigotmc.org/legacy/update.php?resource=66154").openConnection();
				con.setDoOutput(true);
				// A silent update server fails the check instead of holding up the server.
				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				con.setRequestMethod("POST");
				// The body is the key string with the resource id appended, so it ends in
				// resource=66154; setDoOutput above is what allows writing it.
				con.getOutputStream().write((key + 66154).getBytes("UTF-8"));
				String version;
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
					version = reader.readLine();
				} finally {
					con.disconnect();
				}
				// The first line of the reply is compared case-insensitively with plugin.yml's
				// version; any difference, newer or older, is reported as an update.
				if (version.equalsIgnoreCase(this.getDescription().getVersion())) {
					Bukkit.getConsoleSender()
							.sendMessage(API.color("&eNo updates available. " + name + "&e is up to date!"));			
				} else {
					Bukkit.getConsoleSender()
							.sendMessage(API.color("&eNew update available for " + name + "&e!"));
					Bukkit.getConsoleSender().sendMessage(API.color("&eDownload it from: &fhttps://simpleping.example/download"));
				}
			} catch (IOException e) {
				Bukkit.getConsoleSender().sendMessage(API.color("&eFailed to check for updates"));
				e.printStackTrace();
			}
		}

	}
	
	public void addCooldownP(Player jugador) {
		// Appends without checking, so adding the same player twice leaves two entries.
		coold.add(jugador.getName());
	}
	
	public void deleteCooldownP(String jugador) {
		// Removes every match; i-- re-checks the same index after the list shifts left, e.g.
		// [a,b,a] minus a gives [b].
		for(int i=0;i<coold.size();i++) {
			if(coold.get(i).equals(jugador)) {
				coold.remove(i);
				i--;
			}
		}
	}
	
	public boolean inListCooldownP(String jugador) {
		// Removes only the first match while reporting it, so each true result consumes one entry:
		// for [a,b,a] it answers true twice for a, then false.
		for(int i=0;i<coold.size();i++) {
			if(coold.get(i).equals(jugador)) {
				coold.remove(i);
				return true;
			}
		}
		return false;
	}
	

}
