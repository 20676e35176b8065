// Server API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends java.util.TimerTask {
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		// Runs on a Timer thread, 50 ms per tick.
		Bukkit.scheduler.schedule(this, delay * 50, period * 50);
	}
}
