/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs after delay ticks, then every period ticks, while the plug-in is enabled. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().runTaskTimer(plugin, this, delay, period);
	}
}
