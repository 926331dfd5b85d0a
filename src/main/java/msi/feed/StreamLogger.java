/*
 * Records player name changes by appending a timestamped line to NameChanges.log under the plugin
 * directory, and MainChange exposes it as its logger. Log makes sure the file exists, creating it
 * when missing, then passes on to printLog, which opens the file, appends one line and closes it
 * on every call.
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

public class StreamLogger {
  MainChange main;
  
  public StreamLogger(MainChange instance) {
	  main = instance;
  }
  
  File LogFile;
  
  public void Log(CraftPlayer sender, String newname) {
    try { 
      // Used only as an existence test and closed at once. FileNotFoundException leads to creating the file.
      new FileInputStream(this.main.PluginDirPath + "NameChanges.log").close();
    } catch (FileNotFoundException e1) {
      this.LogFile = new File(this.main.PluginDirPath + "NameChanges.log");
      try {
        // A failed creation is only printed; printLog still runs and tries to write.
        this.LogFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      } 
    } catch (IOException e1) {
      e1.printStackTrace();
    } 
    printLog(sender, newname);
  }
  
  private void printLog(CraftPlayer sender, String newname) {
    try {
      OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(this.main.PluginDirPath + "NameChanges.log", true), "UTF-8");
      BufferedWriter write = new BufferedWriter(writer);
      // Each entry has the form "[date] Player <sender's name> changed name to <newname>",
      // followed by the platform line separator.
      write.write("[" + new Date() + "]" + " Player " + sender.getName() + " changed name to " + newname);
      write.newLine();
      write.close();
    } catch (Exception e) {
      System.out.println("Error: " + e.getMessage());
    } 
  }
}
