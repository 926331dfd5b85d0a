package org.bukkit;

import java.util.Locale;

/** Stand-in for the game server's position in a world. */
public class Location {
	public double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Moves this location and returns it. */
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public String toString() {
		// Bukkit's toString also names the world, yaw and pitch.
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
	}
}
