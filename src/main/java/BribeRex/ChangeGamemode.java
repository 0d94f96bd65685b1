/*
 * Sets a named online player's game mode from a number or a mode name, then sends that player the
 * configured notice with %player% filled in. The sender only hears back about a missing player or
 * an unknown mode.
 */
package BribeRex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChangeGamemode {

	public ChangeGamemode(CommandSender sender, String name, Main main, String Mode) {
		Player player = main.getServer().getPlayer(name);
		// The player's existence is checked by exact name before any mode is changed.
		if(Bukkit.getPlayerExact(name) != null) {
			// Mode is matched case-insensitively, so "0", "survival" and "SURVIVAL" all pick
			// survival; 1 and 2 pick creative and spectator.
			if(Mode.equalsIgnoreCase("0") || Mode.equalsIgnoreCase("Survival")) {
				player.setGameMode(GameMode.SURVIVAL);
				String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Gamemode.Survival"));
				message = message.replace("%player%", player.getName());
				// The notice goes to the target player, not to the sender.
				player.sendMessage(message);
			}
			else if(Mode.equalsIgnoreCase("1") || Mode.equalsIgnoreCase("Creative")) {
				player.setGameMode(GameMode.CREATIVE);
				String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Gamemode.Creative"));
				message = message.replace("%player%", player.getName());
				player.sendMessage(message);
			}
			else if(Mode.equalsIgnoreCase("2") || Mode.equalsIgnoreCase("Spectator")) {
				player.setGameMode(GameMode.SPECTATOR);
				String message = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Gamemode.Spectator"));
				message = message.replace("%player%", player.getName());
				player.sendMessage(message);
			} else {
				sender.sendMessage("Mode must be 0, 1, 2, Survival, Creatice or Spectator");
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.PlayerNotFound")));
		}
	}

}
