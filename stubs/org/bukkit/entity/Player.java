/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** An online player; what reaches them is printed with their name before it. */
public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private Location location;
	private double health = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	/** An op has every permission, any other player none. */
	public boolean hasPermission(String permission) {
		return server.isOp(name);
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}
}
