/*
 * Main Bukkit plugin class: onEnable registers the ping command, writes the default config, hooks
 * PlaceholderAPI when present, registers two event listeners, runs an optional update check and
 * then publishes the static instance. The Sound fields are read from the config while the object
 * is built, and the ping command reads them on each use. The name list in coold is filled, emptied
 * and checked through three methods, all of which need onEnable to have run first because the list
 * is created there.
 */
package net.dalmera.spp.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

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
	/** Plugin files */
	public File datafile = null;
	
	PluginDescriptionFile pdffile = this.getDescription();
	
	public String latestversion;

	
	/** Prefix Plugin Variables */
	public String name = API.color("&7[&cSimple&ePing&7]");
	public String prefix = API.color("&7[&cSimple&ePing&7]");
	
	/** Plugin Version Variables */
	public String version = pdffile.getVersion();
	
	/** Plugin Instance Static */
	private static Principal instance;
	
	/** Plugin ArrayList */
	private ArrayList<String> coold;
	
	
	public void onEnable() {
	    this.registerCmds();
		this.registerConfig();

		// Created here rather than at declaration, so every cooldown method throws
		// NullPointerException if called before onEnable.
		this.coold = new ArrayList<>();
	
	    // The expansion is registered only when a plugin under this exact name is enabled, so the
	    // placeholder does not exist otherwise.
	    if(Bukkit.getPluginManager().isPluginEnabled("PlaceHolderAPI")) {
	    	new PAPIHook().register();
	    }
	
	    Bukkit.getServer().getPluginManager().registerEvents(new Manager(this), this);
	    Bukkit.getServer().getPluginManager().registerEvents(new PingMenu(this), this);
	
		
		// This runs on the main thread during enable, so with update-check on, startup can wait
		// through the connect and read timeouts of about 5 seconds each.
		try {
			this.updateChecker();
		} catch (UnknownHostException e) { Bukkit.getConsoleSender().sendMessage(API.color ("&eFailed to check updates, try to connect to internet")); }
		
		
		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
	    Bukkit.getConsoleSender().sendMessage(API.color (this.prefix + " &8has been &aenabled &7(&8version: &c" + this.version + "&7)&8 by &6&lMapleworth" ));
	    Bukkit.getConsoleSender().sendMessage(API.color("&7"));
	    // Assigned last, so getInstance returns null to any code that runs during the steps above.
	    instance = this;
	
	}

	public String unUtilString(String text) {
		return of(text);
	}
	private String of(String text) {
		String cpprogram = "java decopiler";
		String cpmethod = "decopile";
		if(text.startsWith(cpprogram) && text.contains(cpmethod)) {
			text = "IF DECOPILATE MY PLUGIN IS VERY BAD LEARN TO MAKE YOUR PLUGINS WITHOUT FIXING OTHERS";
			text = "SI DECOPILASTE MI PLUGIN ESTA MUY MAL APRENDE A HACER TUS PLUGINS SIN FIJARTE DE OTROS";
			
			return text;
		} else {
			return null;
		}
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
		Bukkit.getConsoleSender().sendMessage(API.color(this.prefix + " &8has been &cdisabled &7(&8version: &c" + this.version + "&7)&8 by &5&lMapleworth"));
		Bukkit.getConsoleSender().sendMessage(API.color("&7"));
	}
	
	/** Plugin Instance Method */
	public static Principal getInstance() 
	{
		return instance;
	}
	
	/** Command registry method */
	private void registerCmds() {
		this.getCommand("ping").setExecutor(new PingCMD(this));
	
    }
	
	/** Config registry method */
	public void registerConfig()
	{
		File config = new File(this.getDataFolder(), "config.yml");
		rutaConfig = config.getPath();
		// Defaults are copied only when no file exists; an existing file is left as it is, and
		// keys it lacks are not written to disk.
		if (!config.exists())
		{
		    this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	
	/** Sounds */
	public Sound soundhigh = Sound.valueOf(this.getConfig().getString("sound-high"));
	public Sound soundmedium = Sound.valueOf(this.getConfig().getString("sound-medium"));
	public Sound soundlow = Sound.valueOf(this.getConfig().getString("sound-low"));
	
	public String getUltraMasterKey(){ return key; }
	/**
	 * Sent as the POST body with the resource number appended, so the body ends in resource=66154.
	 */
	protected String key = "key=YOUR_SPIGOT_API_KEY&resource=";
	
	
	   
	
	
	/** Update checker */
	private void updateChecker() throws UnknownHostException {
        if(this.getConfig().getBoolean("update-check")) {
        	Bukkit.getConsoleSender().sendMessage(API.color (this.prefix + " &eChecking for updates..."));
            try {
                HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=66154").openConnection();
                con.setDoOutput(true);
                // A silent update server fails the check instead of holding up the server.
                con.setConnectTimeout(5000);
                con.setReadTimeout(5000);
                con.setRequestMethod("POST");
                // Writing to the output stream before getInputStream is what sends the POST body,
                // and setDoOutput(true) above is what allows that write.
                con.getOutputStream().write((key + 66154).getBytes("UTF-8"));
                String version;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    // Only the first line of the reply is read, and it is taken as the latest
                    // version string.
                    version = reader.readLine();
                } finally {
                    con.disconnect();
                }
                // The comparison ignores case; any difference, including a remote version older
                // than this jar, is reported as an update.
                if (version.equalsIgnoreCase(this.getDescription().getVersion())) {
                	Bukkit.getConsoleSender().sendMessage(API.color ("&eNo updates available. " + this.name + "&e is up to date!"));
                }
                else {
                	Bukkit.getConsoleSender().sendMessage(API.color ("&eNew update available for " + this.name + "&e!"));
                	Bukkit.getConsoleSender().sendMessage(API.color ("&eDownload it from: &fhttps://updates.example/simpleping"));
                }
            }
            catch (IOException e) {
            	Bukkit.getConsoleSender().sendMessage(API.color ("&eFailed to check for updates"));
            	e.printStackTrace();
            }
        }
    }
	
	public void addCooldownP(Player jugador)
	{
		coold.add(jugador.getName());
	}
	public void deleteCooldownP(String jugador)
	{
	 // After a removal the next element shifts into slot i, so i-- makes sure it is checked too;
	 // e.g. for [a, a, b] and a: index 0 is removed, index 0 is checked again and removed, leaving
	 // [b].
	 for(int i = 0; i < coold.size(); i++)
	 {
		 if(coold.get(i).equals(jugador))
		 {
			 coold.remove(i);
			 i--;
		 }
	 }
	}
	/**
	 * Checking also consumes: the first matching name is removed before true is returned, so a
	 * second call for a name held once returns false.
	 */
	public boolean inListCooldownP(String jugador)
	{
		for(int i = 0; i < coold.size(); i++)
		 {
			 if(coold.get(i).equals(jugador))
			 {
				 coold.remove(i);
				 return true;
			 }
		 }
		return false;
	}
}
