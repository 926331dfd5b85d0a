package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;

/** Stand-in for the game server's plug-in base class; the server sets its data folder and commands. */
public abstract class JavaPlugin {
	public File dataFolder;
	public final Map<String, Command> commands = new HashMap<>();

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command that plugin.yml declares under this name, or null. */
	public Command getCommand(String name) {
		// Exact match here; Bukkit lowercases the name first.
		return commands.get(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** A file from the plug-in's own jar or class path, or null. */
	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}
}
