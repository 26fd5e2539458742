// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Repeating tasks, each run on the tick it is due as ticks pass.
 */
public class BukkitScheduler {
	private static class Task {
		Runnable runnable;
		long due;
		long period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.due = currentTick + delay;
		task.period = period;
		tasks.add(task);
		return tasks.size();
	}

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : tasks) {
				if (task.due == currentTick) {
					task.due += task.period;
					task.runnable.run();
				}
			}
		}
	}
}
