/*
 * Broadcasts configured chat lines one after another on a repeating timer started by the
 * constructor, prefixing each line and turning & into color codes.
 */
package BribeRex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoMessageSheduler extends BukkitRunnable {
	
	List<String> messages;
	int index;
	String message;
	String prefix;
	
	public AutoMessageSheduler(Plugin plugin, List<String> msgs, int interval, String prefix) {
		this.prefix = prefix.replace('&', '§');
		runTaskTimer(plugin, interval, interval);
		this.messages = msgs;
	}

	@Override
	public void run() {
		if(messages.isEmpty()) {
			return;
		}
		// With three messages the index runs 0, 1, 2, and then 3 resets it to 0.
		if(index >= messages.toArray().length) {
			index = 0;
		}
		this.message = (String)this.messages.toArray()[this.index];
		this.message = this.prefix + this.message;
		this.message = this.message.replace('&', '§');
		// This runs after the & swap, so "A %and% B" shows as "A & B".
		this.message = this.message.replace("%and%", "&");
		Bukkit.broadcastMessage(this.message);
		index = index + 1;
	}

}
