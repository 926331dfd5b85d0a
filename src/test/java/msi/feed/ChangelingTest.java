/*
 * Runs the Changeling plug-in end to end. folder() lays out a fresh server root with an optional
 * config.yml and Blacklist.txt under plugins/Changeling. run() starts a new StandInServer there,
 * enables the plug-in from the test class path, feeds it console lines and returns the printed
 * lines. The data and server fields always hold the latest folder() and run() calls, so read and
 * write act on the last folder, and server.line continues the last run.
 */
package msi.feed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Enables the plug-in in the stand-in server from the test class path and reads what it prints. */
public class ChangelingTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole file; each
	 * replace on this text changes nothing unless its exact snippet is in config.yml.
	 */
	private final String defaults = new Scanner(getClass().getResourceAsStream("/config.yml"), "UTF-8").useDelimiter("\\A").next();
	private StandInServer server;
	private File data;

	/**
	 * A null argument leaves that file out, so the plug-in has to create it when enabled.
	 */
	private File folder(String config, String blacklist) throws Exception {
		File folder = tmp.newFolder();
		data = new File(folder, "plugins/Changeling");
		if (config != null) write("config.yml", config);
		if (blacklist != null) write("Blacklist.txt", blacklist);
		return folder;
	}

	private void write(String name, String text) throws Exception {
		data.mkdirs();
		Files.write(new File(data, name).toPath(), text.getBytes(UTF_8));
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(data, name).toPath()), UTF_8);
	}

	/**
	 * Autoflush puts every println into bytes before the split; each call builds a new server, so
	 * the list begins with one spawn line per join and holds no earlier run's output.
	 */
	private List<String> run(File folder, String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		server = new StandInServer(folder, new PrintStream(bytes, true, "UTF-8"));
		server.enable(getClass().getClassLoader());
		for (String line : lines) server.line(line);
		return Arrays.asList(bytes.toString("UTF-8").split("\\R"));
	}

	@Test
	public void enableWritesTheDataFilesAndReadsConfig() throws Exception {
		File folder = folder(null, null);
		// With no files present, the plug-in must write the jar's config.yml byte for byte and an
		// empty blacklist; the second run in the same folder shows that an edited message is read.
		assertTrue(run(folder, "join Alice", "as Alice changeling").contains("[Alice] §eUsage: /changeling NAME"));
		assertEquals(defaults, read("config.yml"));
		assertEquals("", read("Blacklist.txt"));
		write("config.yml", defaults.replace("Usage: /changeling NAME", "Say a name"));
		assertTrue(run(folder, "join Alice", "as Alice changeling").contains("[Alice] §eSay a name"));
	}

	@Test
	public void renameLogsTellsPlaysTheEffectAndRetracks() throws Exception {
		String config = defaults.replace("Height: 10", "Height: 3").replace("SMOKE", "ENDER_SIGNAL");
		List<String> out = run(folder(config, null), "join Alice changeling.allow", "join Carol", "as Alice changeling Bob");
		assertTrue(read("NameChanges.log").matches("\\[.*\\] Player Alice changed name to Bob\\R"));
		// The two joins fill indexes 0 and 1 with spawn lines, so the rename output starts at
		// index 2.
		assertEquals("display name of Alice: Bob", out.get(2));
		assertEquals("[Alice] §aYou are now known as Bob", out.get(3));
		for (int i = 1; i <= 4; i++) {
			// Four effect lines rising a tenth at a time above the player's fixed spot: i = 1
			// expects y 64.10 and i = 4 expects y 64.40, at x and z 0.50.
			assertTrue(out.get(3 + i).startsWith(String.format(Locale.ROOT, "effect ENDER_SIGNAL at 0.50 %.2f 0.50 data ", 64 + i / 10.0)));
		}
		assertEquals(Arrays.asList("despawn Alice", "spawn Bob"), out.subList(8, out.size()));
		server.line("as Alice changeling Dave");
		// Lists this JVM's open file descriptors through Linux's /proc, so the log must be closed
		// after each write.
		for (File fd : new File("/proc/self/fd").listFiles()) assertFalse(fd.getCanonicalPath().endsWith("NameChanges.log"));

		// Including Height in the match turns off only the Enabled flag that comes just before it.
		config = defaults.replace("Enabled: true\n  Height", "Enabled: false\n  Height");
		out = run(folder(config, null), "join Alice changeling.allow", "as Alice changeling Bob");
		assertTrue(out.contains("spawn Bob") && !out.toString().contains("effect"));
	}

	@Test
	public void refusalsNeitherRenameNorLog() throws Exception {
		// In order: the console, no name, a blacklisted name, a name with a symbol, and a player
		// without changeling.allow; none of them may rename, retrack or log.
		List<String> out = run(folder(null, "Evil\n"), "join Alice changeling.allow", "join Carol", "join Oscar op",
				"changeling Bob", "as Alice changeling", "as Alice changeling Evil", "as Alice changeling B!ob",
				"as Carol changeling Bob");
		assertEquals(Arrays.asList("spawn Alice", "spawn Carol", "spawn Oscar",
				"[console] Heya console. Trying to change appiarance like us? :3", "[Alice] §eUsage: /changeling NAME",
				"[Alice] §cThat name is blacklisted.", "[Alice] §eThat name holds symbols that are not allowed.",
				"[Carol] §cYou may not change your name."), out);
		assertFalse(new File(data, "NameChanges.log").exists());

		// With the Enabled flag after the allowed-character pattern turned off, the command prints
		// nothing at all.
		out = run(folder(defaults.replace("a-zA-Z0-9_\n  Enabled: true", "a-zA-Z0-9_\n  Enabled: false"), null),
				"join Alice changeling.allow", "as Alice changeling Bob");
		assertEquals(Arrays.asList("spawn Alice"), out);
		assertFalse(new File(data, "NameChanges.log").exists());

		// With OpEnabled off, an op without changeling.allow is refused; the last run shows that
		// the default lets the same op rename.
		out = run(folder(defaults.replace("OpEnabled: true", "OpEnabled: false"), null), "join Oscar op", "as Oscar changeling Ozzy");
		assertEquals(Arrays.asList("spawn Oscar", "[Oscar] §cYou may not change your name."), out);
		assertFalse(new File(data, "NameChanges.log").exists());
		assertTrue(run(folder(null, null), "join Oscar op", "as Oscar changeling Ozzy").contains("spawn Ozzy"));
	}

	@Test
	public void customConfigFallsBackToTheJarsValues() throws Exception {
		// Enables without console lines; the removed OpEnabled key must still read true from the
		// jar's values, while the edited message takes precedence.
		run(folder(defaults.replace("You may not change your name.", "No.").replace("OpEnabled: true\n", ""), null));
		FileConfiguration custom = ((MainChange) server.plugins.get(0)).getCustomConfig();
		assertEquals("No.", custom.getString("Msg.WrongPerm"));
		assertTrue(custom.getBoolean("OpEnabled"));
	}
}
