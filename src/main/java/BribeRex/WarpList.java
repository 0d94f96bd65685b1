/*
 * Sends a header message, then each saved warp name from Warps.All as its own message, then a
 * footer, with both texts taken from the main config.
 */
package BribeRex;

import java.util.ArrayList;
import java.util.Collections;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Lists every warp name to any sender with briberex.warplist, console included.
 */
public class WarpList {
	public WarpList(CommandSender sender, Main main, FileConfiguration warps) {
		ArrayList<String> all = (ArrayList<String>) warps.getStringList("Warps.All");
		
		if(sender.hasPermission("briberex.warplist")) {
			// Natural String order is case-sensitive: for example Zeta sorts before alpha.
			Collections.sort(all);
			
			String text = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.WarpListBefore"));
			sender.sendMessage(text);
			
			for(int i = 0; i < all.size(); i++) {
				String warp = all.get(i);
				// Names are sent as stored, without colour translation.
				sender.sendMessage(warp);
			}
			
			String textafter = ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.Warp.WarpListAfter"));
			sender.sendMessage(textafter);
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Messages.NoPermission")));
		}
	}
}
