/*
 * Teleports a player holding briberex.spawn to the spawn point stored under Spawn in the main
 * config, keeping its saved yaw and pitch; other senders get a no-permission or players-only
 * message instead.
 */
package BribeRex;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn {
	public Spawn(CommandSender sender, Main main) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("briberex.spawn")) {
				String worldname = main.getConfig().getString("Spawn.World");
				World world = main.getServer().getWorld(worldname);
				
				double x = main.getConfig().getDouble("Spawn.X");
				double y = main.getConfig().getDouble("Spawn.Y");
				double z = main.getConfig().getDouble("Spawn.Z");
				
				// Yaw and pitch are read as doubles and narrowed to the float values that Location
				// holds.
				float yaw = (float) main.getConfig().getDouble("Spawn.Yaw");
				float pitch = (float) main.getConfig().getDouble("Spawn.Pitch");
				
				Location ziel = new Location(world, x, y, z);
				ziel.setYaw(yaw);
				ziel.setPitch(pitch);
				
				player.teleport(ziel);
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.RunByPlayer")));
		}
	}
}
