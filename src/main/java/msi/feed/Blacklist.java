/*
 * Decides whether a name is blacklisted by checking it against the lines of Blacklist.txt in the
 * plugin directory, which are read once and then kept in memory. blacklistCheck separately creates
 * main.BlackFile as an empty YAML file if it is missing, or loads it otherwise.
 */
package msi.feed;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class Blacklist {
	MainChange main;
	private YamlConfiguration blackConfig;
	public File blist;
	public List<String> lines;

	public Blacklist(MainChange instance) {
		this.main = instance;
	}

    public void blacklistCheck() {
    	// A new config is built on every call. Saving an empty config creates the file, and a
    	// failed load leaves the config empty without reporting anything.
    	blackConfig = new YamlConfiguration();
        if (!main.BlackFile.exists()) {
            try {
                blackConfig.save(main.BlackFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                blackConfig.load(main.BlackFile);
            } catch (Exception e) {}
        }
    }

	public boolean checkPlayerlist(String player) {
        try {
        	// After the first successful read the lines stay cached, so later edits to the file
        	// are not seen while this object lives.
        	if ( lines == null) { 
                blist = new File(main.PluginDirPath+"Blacklist.txt");
                lines = Files.readLines(blist, Charset.forName("utf-8"));
          }
        	// The whole line must match exactly and case matters: "steve" does not match a line
        	// "Steve".
        	if (!lines.contains(player)) {
        		return false;
        	}
        } catch (IOException e) {
              e.printStackTrace();
              return false;
        }
       return true;
	}
}
