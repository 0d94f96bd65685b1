/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit;

public class World {
	private final String name;
	private final double x, y, z;

	public World(String name, double x, double y, double z) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, x, y, z);
	}
}
