/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, SPECTATOR
}
