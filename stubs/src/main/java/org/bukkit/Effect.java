package org.bukkit;

/** Stand-in for the game server's effects that a world can play. */
public enum Effect {
	/**
	 * Only two of Bukkit's effects.
	 */
	SMOKE, ENDER_SIGNAL
}
