/* Stand-in for Bukkit's ConsoleCommandSender: the server console. */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
