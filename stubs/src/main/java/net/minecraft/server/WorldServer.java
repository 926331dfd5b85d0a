package net.minecraft.server;

import java.io.PrintStream;

import org.bukkit.World;

/** Stand-in for the game server's world, with the tracker of its entities. */
public class WorldServer extends World {
	public final EntityTracker tracker = new EntityTracker();

	public WorldServer(PrintStream out) {
		super(out);
	}
}
