package org.bukkit.command;

/** Stand-in for the game server's sender of a command: the console or a player. */
public interface CommandSender {
	void sendMessage(String message);
}
