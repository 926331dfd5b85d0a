/*
 * Appends one timestamped line per name change to NameChanges.log in the plugin directory,
 * creating the file first if it is absent. Log does the existence check and creation, then always
 * hands off to printLog, which opens the file, writes and closes it on each call.
 */
package msi.feed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

import org.bukkit.craftbukkit.entity.CraftPlayer;

public class Logger {
	MainChange main;
  
	public Logger(MainChange instance) {
		this.main = instance;
	}
  
	File LogFile;

	public void Log(CraftPlayer sender, String newname) {
		try { 
			// Opens the file only to test that it exists, and closes it unread.
			new FileInputStream(this.main.PluginDirPath + "NameChanges.log").close();
		}
		catch (FileNotFoundException e1) {
			// If creation fails, the error is only printed and printLog still runs.
			this.LogFile = new File(this.main.PluginDirPath + "NameChanges.log");
			try {
				this.LogFile.createNewFile();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		} 
		catch (IOException e1) {
			e1.printStackTrace();
		}
		printLog(sender, newname);
	}

	private void printLog(CraftPlayer sender, String newname) {
		try {
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(this.main.PluginDirPath + "NameChanges.log", true), "UTF-8");
			BufferedWriter write = new BufferedWriter(writer);
			write.write("[" + new Date() + "]" + " Player " + sender.getName() + " changed name to " + newname);
			write.newLine();
			write.close();
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		} 
	} 
}
