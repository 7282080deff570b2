// Paper server stand-in: the scheduler, in ticks.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private record Task(Runnable runnable, long due, long period) { }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void runTask(JavaPlugin plugin, Runnable task) { runTaskTimer(plugin, task, 1, 0); }
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.add(new Task(task, currentTick + Math.max(1, delay), period)); }
    /**
     * Drops every task whatever the plug-in; Paper cancels only that plug-in's tasks.
     */
    public void cancelTasks(JavaPlugin plugin) { tasks.clear(); }

    /** Runs the tasks due; a timer is due again after its period. */
    public void tick() {
        currentTick++;
        for (Task task : List.copyOf(tasks)) {
            if (task.due() == currentTick) {
                tasks.remove(task);
                if (task.period() > 0) {
                    runTaskTimer(null, task.runnable(), task.period(), task.period());
                }
                task.runnable().run();
            }
        }
    }
}
