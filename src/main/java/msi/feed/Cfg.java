/*
 * Builds a YAML configuration from a file, first copying the jar's config.yml there when the file
 * is absent; failures are printed, never thrown.
 */
package msi.feed;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plug-in's configuration, loaded from config.yml in the data folder. A missing file first
 * gets the default config.yml that the jar carries.
 */
public class Cfg extends YamlConfiguration {

	public Cfg(File file) {
		try {
			if (!file.exists()) {
				// getAbsoluteFile keeps a bare relative name from giving a null parent.
				file.getAbsoluteFile().getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
			load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
