/*
 * Handles player joins with two listeners. For an admin or op joining while update-check is on, it
 * posts to the update server, reads one line back, compares it with the plugin's own version and
 * reports the result on the console. When show-ping-on-join is on, it waits 150 ticks and then
 * sends the player each configured line with %ping% and %player% filled in, along with a sound
 * picked by ping band. Both listeners read their settings from the plugin passed to the
 * constructor.
 */
package net.dalmera.spp.plugin.listeners;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.dalmera.spp.plugin.Principal;
import net.dalmera.spp.plugin.util.API;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.omg.CORBA.portable.UnknownException;

public class Manager implements Listener{
	
	
	private Principal pl;
	
	public Manager(Principal pl) {
	this.pl = pl;	
	}
	
	@EventHandler
	public void joinned(PlayerJoinEvent event){
        Player p = event.getPlayer();
		// Any one of the admin node, op status or the wildcard node lets the joining player
		// trigger the check.
		if(p.hasPermission("simpleping.admin") || p.isOp() || p.hasPermission("*")){
			if(pl.getConfig().getBoolean("update-check")){
		try{
			Bukkit.getConsoleSender().sendMessage(API.color(pl.name + " &fChecking for updates..."));
            try {
                HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=66154").openConnection();
                con.setDoOutput(true);
                // A silent update server fails the check instead of holding up the server.
                con.setConnectTimeout(5000);
                con.setReadTimeout(5000);
                con.setRequestMethod("POST");
                // The request body is the plugin's key string with the resource number appended,
                // encoded as UTF-8.
                con.getOutputStream().write((pl.getUltraMasterKey() + 66154).getBytes("UTF-8"));
                String version;
                // Only the first line of the reply is taken as the remote version, and disconnect
                // sits in finally so the connection is released even if reading throws.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                    version = reader.readLine();
                } finally {
                    con.disconnect();
                }
                // Any difference in either direction counts as an update, so remote 1.2 against
                // local 1.3 still reports a new update.
                if (version.equalsIgnoreCase(pl.getDescription().getVersion())) {
                    Bukkit.getConsoleSender().sendMessage(API.color(ChatColor.GREEN + "&eNo updates available. " + pl.name + " &eis up to date!"));
                }
                else
                {
                	Bukkit.getConsoleSender().sendMessage(API.color("&eNew update available for " + pl.name + "&e!"));
                	Bukkit.getConsoleSender().sendMessage(API.color("&eDownload it from: &fhttps://bit.ly/2KQhrmJ"));
                }
            } catch (IOException e) {
            	// The console is told about network or HTTP failures, and the join still goes on
            	// normally.
            	Bukkit.getConsoleSender().sendMessage(API.color("&eFailed to check for updates"));
                e.printStackTrace();
            }
		}catch(UnknownException exception){}
		}
		}
			}
	
		
	
	@EventHandler
	public void join(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		final FileConfiguration config = pl.getConfig();
		if(config.getBoolean("show-ping-on-join")) {
		new BukkitRunnable() {
			public void run() {
				List<String> msg = config.getStringList("ping-join-msg");
				for (String s : msg) {
				s = s.replace("%ping%", API.getPing(p)+"").replace("%player%", p.getName());
				p.sendMessage(API.color(s));
				try{
				// The sound is chosen inside the loop, so a three-line message plays three sounds,
				// and ping is read again for each test: 129 gives the low sound, 200 the medium
				// one and 300 or more the high one.
				if(API.getPing(p) < 130 ){	
					p.playSound(p.getLocation(), pl.soundlow, 10, 1);
				  }
				  else if(API.getPing(p) >= 130 && API.getPing(p) < 300 ){
					  p.playSound(p.getLocation(), pl.soundmedium, 10, 1);
				  }
				  else if(API.getPing(p) >= 300){
					  p.playSound(p.getLocation(), pl.soundhigh, 10, 1);
				  }
				}catch(IllegalArgumentException e) {
					Bukkit.getConsoleSender().sendMessage(API.color(pl.prefix + " &eThe sounds are not compatible with this version"));
					e.printStackTrace();
				}
				}
			}
		}.runTaskLater(pl, 150);
		}
	}
	
}
