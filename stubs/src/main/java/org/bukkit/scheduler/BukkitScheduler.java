/*
 * Stand-in for Bukkit's BukkitScheduler: tasks run on the main thread as the server ticks, 20 ticks
 * a second. Delays and periods are in ticks; a repeating task with a period of 0 or less runs every
 * tick. A task that throws is printed and goes on.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(period, 1));
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	/** Runs the task after delay ticks, then every period ticks; a period of 0 runs it once. */
	public int schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(++lastId, runnable, currentTick + delay, period);
		tasks.add(task);
		return task.id;
	}

	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.nextRun > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period > 0) {
				task.nextRun += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (Exception | LinkageError e) {
				e.printStackTrace();
			}
		}
	}

	private static class Task {
		final int id;
		final Runnable runnable;
		long nextRun;
		final long period;

		Task(int id, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
