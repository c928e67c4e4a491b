/* Stand-in for Bukkit's BukkitRunnable: a task that schedules and cancels itself. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private int taskId;

	public void runTaskLater(Plugin plugin, long delay) {
		taskId = Bukkit.getScheduler().schedule(this, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		taskId = Bukkit.getScheduler().schedule(this, delay, Math.max(period, 1));
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
}
