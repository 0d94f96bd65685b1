/*
 * Saves the player's current position and facing as a named warp in the warps configuration and
 * writes that configuration to the warp file at once. Warps.All holds the list of known names.
 * Each name gets its own World, X, Y, Z, Yaw and Pitch keys, which the teleport command reads back
 * under the same paths. A name already in the list is refused with a message rather than
 * overwritten. Reply texts come from the main config with & colour codes translated.
 */
package BribeRex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles the set-warp command entirely in its constructor. Only a player with
 * briberex.setwarp can save a warp, at their current position and facing.
 */
public class SetWarp {
	public SetWarp(CommandSender sender, Main main, String name, FileConfiguration warps, File warpfile) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("briberex.setwarp")) {
				World world = player.getWorld();
				double x = player.getLocation().getX();
				double y = player.getLocation().getY();
				double z = player.getLocation().getZ();
				float yaw = player.getLocation().getYaw();
				float pitch = player.getLocation().getPitch();
				
				// This list is the index the list and teleport commands read to find warps, so a
				// warp whose name is missing here cannot be found by them.
				ArrayList<String> all = (ArrayList<String>) warps.getStringList("Warps.All");
				
				if(!all.contains(name)) {
					all.add(name);
					warps.set("Warps.All", all);
					warps.set("Warps."+name+".World", world.getName());
					warps.set("Warps."+name+".X", x);
					warps.set("Warps."+name+".Y", y);
					warps.set("Warps."+name+".Z", z);
					warps.set("Warps."+name+".Yaw", yaw);
					warps.set("Warps."+name+".Pitch", pitch);
					
					try {
						// The keys set above are only in memory until this save succeeds; on
						// failure the sender gets a plain, uncoloured notice and no success
						// message.
						warps.save(warpfile);
					} catch (IOException e) {
						sender.sendMessage("warps.yml cannot be saved.");
						return;
					}
					
					String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.SetWarp"));
					message = message.replace("%warp%", name);
					sender.sendMessage(message);
					
				} else {
					String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.WarpExists"));
					message = message.replace("%warp%", name);
					sender.sendMessage(message);
				}
				
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.RunByPlayer")));
		}
	}
}
