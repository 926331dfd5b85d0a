package org.bukkit.craftbukkit.entity;

import java.util.Set;

import net.minecraft.server.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for the game server's player: a sender whose lines go to its client. */
public class CraftPlayer implements CommandSender {
	private final EntityPlayer handle;
	private final boolean op;
	private final Set<String> permissions;

	public CraftPlayer(EntityPlayer handle, boolean op, Set<String> permissions) {
		this.handle = handle;
		this.op = op;
		this.permissions = permissions;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return handle.name;
	}

	public World getWorld() {
		return handle.world;
	}

	/** Players stay at the spawn point where they joined. */
	public Location getLocation() {
		return new Location(0.5, 64, 0.5);
	}

	@Override
	public void sendMessage(String message) {
		handle.world.out.println("[" + getName() + "] " + message);
	}

	public void setDisplayName(String name) {
		handle.world.out.println("display name of " + getName() + ": " + name);
	}

	public boolean hasPermission(String permission) {
		// Only the listed names count here; in Bukkit an op also holds every permission that
		// defaults to op, undeclared ones included.
		return permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}
}
