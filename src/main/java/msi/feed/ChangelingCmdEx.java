/*
 * Handles the player command that changes the sender's visible name to the first argument. The
 * request passes these checks in order: the sender must be a player, an argument must be given,
 * the name must not be blacklisted, it may use only allowed symbols, the plugin must be enabled,
 * and the sender needs permission. setPlayerName then logs the change, sets the display name,
 * plays an effect, and re-tracks the server entity so other clients see the new name.
 */
package msi.feed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;

public class ChangelingCmdEx implements CommandExecutor {
	MainChange main;
	AddEffect effecter;
	Pattern pattern;
	Matcher matcher;
	
	public ChangelingCmdEx(MainChange instance) {
		main = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true marks the command as handled, so Bukkit does not print its usage text.
		if (!(sender instanceof CraftPlayer)) {
			sender.sendMessage("Heya console. Trying to change appiarance like us? :3");
			return true;
		}
		CraftPlayer player = (CraftPlayer) sender;
		if (args.length == 0) {
			player.sendMessage(ChatColor.YELLOW+main.config.getString("Msg.IncorrectUsage"));
			return true;
		}
		// The requested new name is checked against the blacklist, not the sender's own name.
		if (main.Blacklist.checkPlayerlist(args[0]) == true) {
	        player.sendMessage(ChatColor.RED+main.config.getString("Msg.BlacklistPlayer"));
	        return true;
		}
		// The pattern is compiled once from Options.AllowedSymbols and then reused, so later
		// config changes do not affect it. With "a-z" the class is [^(a-z)], so "Bob" is rejected
		// at 'B'.
		if (pattern == null) {
			if (main.config != null) {
			pattern = Pattern.compile("[^("+main.config.getString("Options.AllowedSymbols")+")]");
	        matcher = pattern.matcher(args[0]); }
		} else {
			matcher =  pattern.matcher(args[0]);
		}
        if (matcher.find() == true) {
            player.sendMessage(ChatColor.YELLOW+main.config.getString("Msg.WrongSymbols"));
            return true;
        }
		// This runs after validation, so when the plugin is disabled a valid request ends
		// silently.
		if (!main.config.getBoolean("Options.Enabled") == true) {
			return true;
		}
		// A player needs changeling.allow, or must be an op while OpEnabled is true.
		if (!player.hasPermission("changeling.allow") && !(player.isOp() && main.config.getBoolean("OpEnabled"))) { //if not allowed to use this command
			sender.sendMessage(ChatColor.RED+main.config.getString("Msg.WrongPerm"));
			return true;
		}
		if (args.length  > 0) {
			setPlayerName(player,args[0]);
			return true;
		}
		player.sendMessage(ChatColor.YELLOW+main.config.getString("Msg.IncorrectUsage"));

		return true;
	}
	public void setPlayerName(CraftPlayer player, String newname) {
		main.logger.Log(player,newname);
		player.setDisplayName(newname); 
        player.sendMessage(ChatColor.GREEN+main.config.getString("Msg.Changeling")+newname);
        main.effecter.Effect(player);
			net.minecraft.server.EntityPlayer Eplayer = player.getHandle();
			net.minecraft.server.WorldServer world = (net.minecraft.server.WorldServer) Eplayer.world;
			net.minecraft.server.EntityTracker tracker = world.tracker;
            // re-track the entity so other clients receive the new name
            tracker.untrackEntity(Eplayer);	
            // The name must change between untrack and track so that the entity is tracked again
            // under the new name.
            Eplayer.name = newname;
            tracker.track(Eplayer);	    
	}

}
