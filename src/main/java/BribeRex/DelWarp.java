/*
 * Removes a named warp from the warps YAML: it drops the name from the Warps.All list, clears
 * every stored field and the section itself, saves the file, and then reports to the sender with
 * %warp% filled in.
 */
package BribeRex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class DelWarp {

	/**
	 * Requires briberex.delwarp, and the name must match an entry in Warps.All exactly.
	 */
	public DelWarp(CommandSender sender, String name, Main main, FileConfiguration warps, File warpfile) {
		if(sender.hasPermission("briberex.delwarp")) {
			ArrayList<String> all = (ArrayList<String>) warps.getStringList("Warps.All");
			if(all.contains(name)) {
				// Warps.All and the per-warp section are kept in step, so both are updated before
				// saving.
				all.remove(name);
				warps.set("Warps.All", all);
				warps.set("Warps." + name + ".World", null);
				warps.set("Warps." + name + ".X", null);
				warps.set("Warps." + name + ".Y", null);
				warps.set("Warps." + name + ".Z", null);
				warps.set("Warps." + name + ".Yaw", null);
				warps.set("Warps." + name + ".Pitch", null);
				// Nulling the whole section after its fields also removes the now-empty key.
				warps.set("Warps." + name, null);
				try {
					warps.save(warpfile);
				} catch (IOException e) {
					sender.sendMessage("warps.yml cannot be saved.");
					// This returns before the success message, but the in-memory warps already
					// lack the entry.
					return;
				}
				String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.DelWarp"));
				message = message.replace("%warp%", name);
				sender.sendMessage(message);
			} else {
				String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.WarpNotExists"));
				message = message.replace("%warp%", name);
				sender.sendMessage(message);
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));
		}
	}

}
