package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.WorldServer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server: enables the plug-ins in plugins/ and reads console lines
 * (join NAME [op] [PERMISSION...], as NAME COMMAND [ARGS...], COMMAND [ARGS...], stop).
 */
public class StandInServer {
	private final File folder;
	private final WorldServer world;
	private final CommandSender console;
	public final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new HashMap<>();

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.world = new WorldServer(out);
		this.console = message -> out.println("[console] " + message);
	}

	/** Reads plugin.yml from the loader, creates the main class, sets its data folder and enables it. */
	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins" + File.separator + description.get("name"));
		for (Object name : ((Map<String, Object>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command());
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs one console line; false for stop. */
	public boolean line(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			return false;
		}
		if (words[0].equals("join")) {
			boolean op = words.length > 2 && words[2].equals("op");
			EntityPlayer entity = new EntityPlayer(world, words[1]);
			players.put(words[1], new CraftPlayer(entity, op, new HashSet<>(Arrays.asList(words).subList(op ? 3 : 2, words.length))));
			world.tracker.track(entity);
			return true;
		}
		CommandSender sender = console;
		int at = 0;
		if (words[0].equals("as")) {
			sender = players.get(words[1]);
			at = 2;
			if (sender == null) {
				world.out.println("Unknown player: " + words[1]);
				return true;
			}
		}
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[at]);
			if (command != null && command.executor != null) {
				// The return value is ignored here; Bukkit sends the command's usage text when the
				// executor returns false.
				command.executor.onCommand(sender, command, words[at], Arrays.copyOfRange(words, at + 1, words.length));
				return true;
			}
		}
		world.out.println("Unknown command: " + words[at]);
		return true;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && server.line(line); line = in.readLine()) {
		}
		server.stop();
	}
}
