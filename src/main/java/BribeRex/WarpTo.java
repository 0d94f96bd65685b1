/*
 * Teleports a player to a saved warp, reading the world name, coordinates, yaw and pitch from the
 * warps configuration under Warps.<name>. The typed name may be a prefix, which is completed
 * against the sorted Warps.All list before the lookup, and the resolved name is what the reply
 * message shows. Non-players, senders without briberex.warp and names that match no warp each get
 * a message from the main config instead.
 */
package BribeRex;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarpTo {
	public WarpTo(CommandSender sender, String name, Main main, FileConfiguration warps) {
		if(sender instanceof Player) {
			if(sender.hasPermission("briberex.warp")) {
				
				ArrayList<String> all = (ArrayList<String>) warps.getStringList("Warps.All");
				Collections.sort(all);
				
				// complete a partial name to the last matching warp, unless the name matches exactly
				if(!all.contains(name)) {
					String typed = name;
					// Each prefix match overwrites name, so with warps farm, fort and home, typing
					// f gives fort. An empty name matches every warp and picks the final one; with
					// no match name stays as typed.
					for(int i = 0; i < all.size(); i++) {
						if(all.get(i).startsWith(typed) == true) {
							name = all.get(i);
						}
					}
				}
				
				if(all.contains(name)) {
					
					String worldname = warps.getString("Warps."+name+".World");
					World world = main.getServer().getWorld(worldname);
					
					double x = warps.getDouble("Warps."+name+".X");
					double y = warps.getDouble("Warps."+name+".Y");
					double z = warps.getDouble("Warps."+name+".Z");
					
					float yaw = (float) warps.getDouble("Warps."+name+".Yaw");
					float pitch = (float) warps.getDouble("Warps."+name+".Pitch");
					
					Player player = (Player) sender;
					
					Location ziel = new Location(world, x, y, z);
					ziel.setYaw(yaw);
					ziel.setPitch(pitch);
					
					player.teleport(ziel);
					String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.WarpTo"));
					message = message.replace("%warp%", name);

					player.sendMessage(message);
					
				} else {
					String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.WarpNotExists"));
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
