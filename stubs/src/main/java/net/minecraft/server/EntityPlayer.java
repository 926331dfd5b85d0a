package net.minecraft.server;

/** Stand-in for the game server's player entity. */
public class EntityPlayer {
	public WorldServer world;
	public String name;

	public EntityPlayer(WorldServer world, String name) {
		this.world = world;
		this.name = name;
	}
}
