package org.bukkit.command;

/** Stand-in for the game server's command that a plug-in declares in its plugin.yml. */
public class Command {
	public final String name;
	public CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
