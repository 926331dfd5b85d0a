package org.bukkit;

import java.io.PrintStream;

/** Stand-in for the game server's world: prints what it sends to the clients, one line each. */
public class World {
	public final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	/**
	 * Prints a line, where Bukkit plays the effect for nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		out.println("effect " + effect + " at " + location + " data " + data);
	}
}
