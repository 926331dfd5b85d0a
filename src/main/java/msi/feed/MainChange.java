/*
 * Plugin entry point that builds its helpers at construction, passing itself, and wires them up
 * when the server enables it. onEnable sets the data folder path, the file handles and the
 * settings, while the YAML config is loaded lazily and cached with bundled defaults.
 */
package msi.feed;

import java.io.File;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MainChange extends JavaPlugin {
  
	public String PluginDirPath;
  
	public Cfg config;
	
	/**
	 * These helpers receive this before onEnable runs, so PluginDirPath and config are still null
	 * until then.
	 */
	public Blacklist Blacklist = new Blacklist(this);
	public File configFile;
	public File BlackFile;
	private ChangelingCmdEx changeEx =  new ChangelingCmdEx(this);
	private FileConfiguration customConfig;
	public FileConfiguration BlackConfigFile;
	public AddEffect effecter = new AddEffect(this);
	public StreamLogger logger = new StreamLogger(this);

	@Override
	public void onDisable() {
  
	}

  
	@Override
	public void onEnable() {	
		getCommand("changeling").setExecutor(this.changeEx);
		// Ends with the separator, so file names such as "config.yml" are appended directly.
		this.PluginDirPath = getDataFolder().getAbsolutePath() + File.separator;
		this.configFile = new File(this.PluginDirPath + "config.yml");
		this.BlackFile = new File(this.PluginDirPath + "Blacklist.txt");
		this.config = new Cfg(this.configFile);
		getCustomConfig();
		this.Blacklist.blacklistCheck();
	}
	

	public void reloadCustomConfig() {
		this.customConfig = YamlConfiguration.loadConfiguration(this.configFile);
		InputStream defConfigStream = getResource("config.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			this.customConfig.setDefaults(defConfig);
		} 
	} 
  
	public FileConfiguration getCustomConfig() {
		// Loads only on the first call; later calls return the cached object until
		// reloadCustomConfig runs again.
		if (this.customConfig == null) {
			reloadCustomConfig();
		} 
		return this.customConfig;
	}
}
