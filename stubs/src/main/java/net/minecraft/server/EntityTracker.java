package net.minecraft.server;

/** Stand-in for the game server's entity tracker: spawns and despawns entities for the other clients. */
public class EntityTracker {

	public void track(EntityPlayer entity) {
		entity.world.out.println("spawn " + entity.name);
	}

	public void untrackEntity(EntityPlayer entity) {
		entity.world.out.println("despawn " + entity.name);
	}
}
