/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}
}
