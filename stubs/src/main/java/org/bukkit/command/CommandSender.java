package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: who a command comes from. */
public interface CommandSender {
	void sendMessage(String message);

	String getName();
}
