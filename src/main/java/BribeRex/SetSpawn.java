/*
 * Stores the calling player's world, position and facing as the server spawn in config.yml under
 * Spawn.* and saves it. It checks, in order, the sender type, the argument count and the
 * permission, and answers each failure with a configured message.
 */
package BribeRex;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn {

	/**
	 * Player-only, takes no arguments, and needs briberex.setspawn.
	 */
	public SetSpawn(CommandSender sender, String[] args, Main main) {
		if(sender instanceof Player) {
			if(args.length == 0) {
				if(sender.hasPermission("briberex.setspawn")) {
					Player player = (Player) sender;
					
					String world = player.getWorld().getName();
					double x = player.getLocation().getX();
					double y = player.getLocation().getY();
					double z = player.getLocation().getZ();
					float yaw = player.getLocation().getYaw();
					float pitch = player.getLocation().getPitch();
					
					// These fields replace the defaults written by Main.setupConfig, where yaw and
					// pitch start at 0.
					main.getConfig().set("Spawn.World", world);
					main.getConfig().set("Spawn.X", x);
					main.getConfig().set("Spawn.Y", y);
					main.getConfig().set("Spawn.Z", z);
					main.getConfig().set("Spawn.Yaw", yaw);
					main.getConfig().set("Spawn.Pitch", pitch);
					// saveConfig writes the change to disk at once, so the new spawn is loaded
					// again on the next enable.
					main.saveConfig();
			    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Spawn.Set")));
				}
				else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));
				}

			} else {
    			// Any argument, e.g. "/setspawn here", gets the usage hint instead.
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.CorrectUsage")) + " /setspawn");
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.RunByPlayer")));
		}
	}

}
