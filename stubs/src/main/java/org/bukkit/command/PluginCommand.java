/* Stand-in for Bukkit's PluginCommand: a plugin.yml command with its usage and executor. */
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it answers false, the sender gets the usage, as the server does. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
