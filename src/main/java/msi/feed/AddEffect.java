/*
 * Plays the configured effect in a rising column at a player's position, only when config enables
 * it, pausing the calling thread 8 ms per step.
 */
package msi.feed;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftPlayer;

public class AddEffect {
	MainChange main;

  public AddEffect(MainChange instance) {
	  main = instance;
  }

  public void Effect(CraftPlayer player) {
	  if (!main.config.getBoolean("Effect.Enabled")) return;
	  final Location loc = player.getLocation();
	  final Random random = new Random();
	  final Integer height = this.main.config.getInt("Effect.Height");
	  final Effect cfgEffect = Effect.valueOf(this.main.config.getString("Effect.Type"));
	  // The loop is inclusive, so a height of 10 gives 11 steps, with loc rising 0.1 each time to
	  // end 1.1 blocks up.
	  for (int i = 0; i <= height; ++i) {
		  try {
			  Thread.sleep(8);
		  }
		  catch (InterruptedException e) {
			  e.printStackTrace();
		  }
		  player.getWorld().playEffect(loc.add(0, 0.1, 0), cfgEffect, random.nextInt(8));
	  }
  }
  
  
}
