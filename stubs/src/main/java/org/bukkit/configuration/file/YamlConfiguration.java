package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the game server's YAML configuration; SnakeYAML reads and writes the text. */
public class YamlConfiguration extends FileConfiguration {

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			load(in);
		}
	}

	private void load(InputStream in) {
		Object top = new Yaml().load(in);
		if (top != null && !(top instanceof Map)) {
			// Bukkit throws InvalidConfigurationException for this and for unparsable YAML; here
			// unchecked exceptions escape instead.
			throw new IllegalArgumentException("The top of the YAML is not a map");
		}
		values = top == null ? new LinkedHashMap<>() : (Map<?, ?>) top;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		String text = values.isEmpty() ? "" : new Yaml().dump(values);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(in);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		return config;
	}
}
