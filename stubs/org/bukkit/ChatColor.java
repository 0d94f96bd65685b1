/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
