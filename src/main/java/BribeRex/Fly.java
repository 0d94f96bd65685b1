/*
 * Toggles whether a player may fly. With no arguments, a player sender toggles itself under
 * briberex.fly.own. With one name argument, a sender holding briberex.fly.other toggles that
 * online player, who gets the Own text while the sender gets the Other text naming the target. Any
 * other argument count yields the usage hint.
 */
package BribeRex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly {

	public Fly(CommandSender sender, Main main, String[] args) {
		if(args.length == 0) {
			if(sender instanceof Player) {
				if(sender.hasPermission("briberex.fly.own")) {
					// The current allow-flight state decides the direction, so repeated calls
					// alternate between off and on.
					if(((Player) sender).getAllowFlight()) {
						((Player) sender).setAllowFlight(false);
						String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Fly.Disable.Own"));
						message = message.replace("%player%", sender.getName());
						sender.sendMessage(message);
					} else {
						((Player) sender).setAllowFlight(true);
						String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Fly.Enable.Own"));
						message = message.replace("%player%", sender.getName());
						sender.sendMessage(message);
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));		
				}
			} else {
				// Console and other non-player senders have no flight state to change.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.RunByPlayer")));				
			}
		} else if(args.length == 1) {
			if(sender.hasPermission("briberex.fly.other")) {
				// The lookup needs the exact name, so a partial name such as "Ste" for "Steve"
				// counts as not found here.
				if(Bukkit.getPlayerExact(args[0]) != null) {
					Player player = main.getServer().getPlayer(args[0]);
					if(main.getServer().getPlayer(args[0]).getAllowFlight()) {
						player.setAllowFlight(false);
						String messageown = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Fly.Disable.Own"));
						messageown = messageown.replace("%player%", sender.getName());
						// The target receives the Own-disable text, with %player% replaced by the
						// sender's name.
						player.sendMessage(messageown);
						String messageother = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Fly.Disable.Other"));
						messageother = messageother.replace("%player%", player.getName());
						// The sender receives the Other-disable text naming the target.
						sender.sendMessage(messageother);
					} else {
						player.setAllowFlight(true);
						String messageown = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Fly.Enable.Own"));
						messageown = messageown.replace("%player%", sender.getName());
						player.sendMessage(messageown);
						String messageother = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Fly.Enable.Other"));
						messageother = messageother.replace("%player%", player.getName());
						sender.sendMessage(messageother);
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.PlayerNotFound")));
				}
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));
			}
		} else {
			// The usage hint is shown for two or more arguments.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.CorrectUsage")) + " /fly <Name>");
		}
	}

}
