/*
 * Handles /ping for players. With arguments it opens the ping menu when
 * open-menu-on-execute-ping-cmd is true. Otherwise it sends each line of ping-msg with %ping% and
 * %player% filled in, either for the sender or for a named online player. It also plays the sender
 * a sound chosen from the pinged player's latency, using the plugin's three Sound fields.
 */
package net.dalmera.spp.plugin.cmds;

import java.util.List;

import net.dalmera.spp.plugin.Principal;
import net.dalmera.spp.plugin.util.API;
import net.dalmera.spp.plugin.util.PingMenu;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PingCMD implements CommandExecutor {
	private Principal pl;
	
	public PingCMD(Principal pl) {
		this.pl = pl;
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration config = pl.getConfig();
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("simpleping.use") || player.isOp()) {
				if(cmd.getName().equalsIgnoreCase("ping")) {
					// When the menu option is off, arguments fall through to the lookup of another
					// player below.
					if(args.length > 0) {
						if(config.getBoolean("open-menu-on-execute-ping-cmd")) {
							PingMenu menu = new PingMenu(pl);
							menu.openInventory(player);
							return true;
						}
					}
					if(args.length == 0) {
						List<String> msg = config.getStringList("ping-msg");
						for(String line : msg) {
							line = line.replace("%ping%", API.getPing(player) + "").replace("%player%", player.getName());
							player.sendMessage(API.color(line));
							try {
								// For example, a ping of 200 is not below 130 but is below 300, so
								// soundmedium plays; this runs once per message line, so a
								// three-line message plays the sound three times.
								if(API.getPing(player) < 130) { player.playSound(player.getLocation(), pl.soundlow, 10, 1); }
								if(API.getPing(player) >= 130 && API.getPing(player) < 300) { player.playSound(player.getLocation(), pl.soundmedium, 10, 1); }
								if(API.getPing(player) >= 300) { player.playSound(player.getLocation(), pl.soundhigh, 10, 1); }
							} catch (IllegalArgumentException e) { Bukkit.getConsoleSender().sendMessage(API.color(pl.prefix + " &eThe sounds are not compatible with this version")); e.printStackTrace(); }
						}
						return true;
					} else if(args.length >= 1) {
						Player target = Bukkit.getPlayer(args[0]);
						// Checking another player's ping needs simpleping.others, op or the *
						// node, on top of the simpleping.use check above.
						if(player.hasPermission("simpleping.others") || player.isOp() || player.hasPermission("*")) {
							// The named player is not online
							if(target == null) {
								// Returning false makes Bukkit show the command's usage text.
								return false;
							}
							List<String> msg = config.getStringList("ping-msg");
							for(String line : msg) {
								line = line.replace("%ping%", API.getPing(target) + "").replace("%player%", target.getName());
								player.sendMessage(API.color(line));
								try {
									if(API.getPing(target) < 130) { player.playSound(player.getLocation(), pl.soundlow, 10, 1); }
									if(API.getPing(target) >= 130 && API.getPing(target) < 300) { player.playSound(player.getLocation(), pl.soundmedium, 10, 1); }
									if(API.getPing(target) >= 300) { player.playSound(player.getLocation(), pl.soundhigh, 10, 1); }
								} catch (IllegalArgumentException e) { Bukkit.getConsoleSender().sendMessage(API.color(pl.prefix + " &eThe sounds are not compatible with this version")); e.printStackTrace(); }
							}
							return true;
						} else {
							// After this message, execution falls through to the final return
							// false.
							player.sendMessage(API.color(config.getString("no-permission")));
						}
					}
				}
			} else {
				player.sendMessage(API.color(config.getString("no-permission")));
				player.playSound(player.getLocation(), Sound.valueOf(pl.getConfig().getString("sound-no-permission")), 10, 1);
			}
		} else {
			// The console and command blocks end up here, because only a Player passes the check
			// above.
			sender.sendMessage(API.color("&cYou cannot've to player"));
		}
		return false;
	}
}
