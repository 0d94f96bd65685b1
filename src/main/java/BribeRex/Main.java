/*
 * Plugin entry point. On enable it creates config.yml, warps.yml and messages.yml with defaults
 * when they are missing, reloads the two YAML files into the warps and messages fields, optionally
 * starts the auto-message timer, and registers itself for events. Commands arrive through
 * onCommand, which routes by command name to a handler object built for each call. It passes
 * itself for config access and, for warp commands, the shared warps configuration and file. The
 * listeners recolor sign and chat text for permitted players and replace join and quit messages
 * with configured text.
 */
package BribeRex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Console sender used for every startup and shutdown status line.
	 */
	ConsoleCommandSender console = getServer().getConsoleSender();
	/**
	 * warpfile and messagefile are the on-disk targets; warps and messages hold their parsed
	 * contents and are reloaded in onEnable after any default file is written.
	 */
	File warpfile = new File(getDataFolder(), "warps.yml");
	FileConfiguration warps = YamlConfiguration.loadConfiguration(new File(getDataFolder(),"warps.yml"));
	File messagefile = new File(getDataFolder(), "messages.yml");
	FileConfiguration messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(),"messages.yml"));
	String pnf;
	
    @Override
    public void onEnable() {    	
    	// Disables itself when plugin.yml gives a name other than BribeRex.
    	if(!getDescription().getName().equals("BribeRex")) {
    		console.sendMessage(ChatColor.GREEN + "BribeRex " + ChatColor.DARK_GREEN + "darf keinen anderen Namen haben.");
    		getServer().getPluginManager().disablePlugin(this);
    		return;
    	}
    	
    	// Whether config.yml exists decides between writing defaults and just reporting a load.
    	File config = new File(getDataFolder() + "/config.yml");
		if(!config.exists()) {
			setupConfig();
			// saveDefaultConfig only writes when config.yml is absent, so after setupConfig has
			// saved, it leaves the written values in place.
			saveDefaultConfig();
			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "config.yml was installed.");
		}
		else {
			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "config.yml was loaded.");
		}
		
		// A newly created warps.yml is empty, so setupWarps seeds Warps.All with an empty list
		// before any warp command reads it.
		if(!warpfile.exists()) {
			try {
				warpfile.createNewFile();
			} catch (IOException e) {
    			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "warps.yml cannot be created.");
    			// Failing to create a data file disables the plugin and stops enabling, so no
    			// timer or listeners are registered.
    			getServer().getPluginManager().disablePlugin(this);
    			return;
			}
			setupWarps();
			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "warps.yml was installed.");
		}
		else {
			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "warps.yml was loaded.");
		}
		// Reloads so the field reflects the file as it now is on disk, including defaults just
		// written.
		warps = YamlConfiguration.loadConfiguration(warpfile);
		
		// Read after setupConfig, so a first start sees the default false.
		boolean AutoMessagesEnabled = getConfig().getBoolean("AutoMessages.Enable");
		if(!messagefile.exists()) {
			try {
				messagefile.createNewFile();
			} catch (IOException e) {
    			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "messages.yml cannot be created.");
    			getServer().getPluginManager().disablePlugin(this);
    			return;
			}
			setupMessages();
			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "messages.yml was installed.");
		}
		else {
			console.sendMessage(ChatColor.GREEN + "BribeRex "+ ChatColor.DARK_GREEN + "messages.yml was loaded.");
		}
		messages = YamlConfiguration.loadConfiguration(messagefile);		
		// Interval is in seconds and the scheduler counts ticks at 20 per second, so the default
		// 60 becomes 1200 ticks.
		int interval = messages.getInt("Interval") * 20;
		String prefix = messages.getString("Prefix");
		prefix = prefix.replace('&', '§');
		List<String> msgs = messages.getStringList("Messages");
		// The timer starts only when AutoMessages.Enable is true; the scheduler object schedules
		// itself in its constructor.
		if(AutoMessagesEnabled) {
			new AutoMessageSheduler(this, msgs, interval, prefix);
		}
		 
		// Listeners are registered last, after all files are ready.
		getServer().getPluginManager().registerEvents(this, this);
    }
 
    @Override
    public void onDisable() {
		console.sendMessage(ChatColor.GREEN + "BribeRex " + ChatColor.GOLD + "wa disabled.");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	// Spawn handles its own checks, and this branch always reports the command as handled.
    	if(command.getName().equalsIgnoreCase("spawn")) {
    		new Spawn(sender, this);
    		return true;
    	}
    	
    	// This branch has no return, so control falls through the later name checks, none of which
    	// match, to the final return true.
    	if(command.getName().equalsIgnoreCase("setspawn")) {
    		new SetSpawn(sender, args, this);
    	}
    	
    	if(command.getName().equalsIgnoreCase("warp")) {
    		// No argument lists the warps and one argument teleports to that warp; more arguments
    		// return false, so the server shows the command's usage.
    		if(args.length == 0) {
    			new WarpList(sender, this, warps);
    			return true;
    		} else if(args.length == 1) {
    			new WarpTo(sender, args[0], this, warps);
    			return true;
    		} else {
    			return false;
    		}
    	}
    	
    	if(command.getName().equalsIgnoreCase("setwarp")) {
    		if(args.length == 1) {
    			new SetWarp(sender, this, args[0], warps, warpfile);
    			return true;
    		} else {
    			// Wrong argument counts for setwarp and warps fall through to the final return
    			// true after the hint.
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.CorrectUsage")) + " /setwarp <name>");
    		}	
    	}
    	
    	if(command.getName().equalsIgnoreCase("warps")) {
    		if(args.length == 0) {
    			new WarpList(sender, this, warps);
    			return true;
    		} else {
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.CorrectUsage")) + " /warps");
    		}
    	}
    	
    	if(command.getName().equalsIgnoreCase("delwarp")) {
    		if(args.length == 1) {
    			// DelWarp edits this same warps object, so later /warp calls see the change
    			// without reloading.
    			new DelWarp(sender, args[0], this, warps, warpfile);
    		} else {
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.CorrectUsage")) + " /delwarp <Name>");
    		}
    		return true;
    	}
        
    	if(command.getName().equalsIgnoreCase("heal")) {
    		// Without arguments a player heals itself under briberex.heal.own; with one name,
    		// briberex.heal.other heals that online player.
    		if(args.length == 0) {
    			if(sender instanceof Player) {
    				if(sender.hasPermission("briberex.heal.own")) {
	    				String name = sender.getName();
	            		new Heal(name, this);
    				} else {
    					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
    				}
    			} else {
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.RunByPlayer")));
    			}
    		} else if(args.length == 1) {
    			if(sender.hasPermission("briberex.heal.other")) {
	    			// Checks the exact name before Heal, which looks the player up again by name.
	    			if(Bukkit.getPlayerExact(args[0]) != null) {
	    				new Heal(args[0], this);
	    			} else {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.PlayerNotFound")));
	    			}
    			} else {
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
    			}
    		} else {
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.CorrectUsage")) + " /heal <Name>");
    		} return true;
    	}
    	
    	if(command.getName().equalsIgnoreCase("gm")) {
    		// One argument sets the sender's own mode; two arguments take the mode first and then
    		// the player, e.g. "/gm 1 Steve".
    		if(args.length == 1) {
    			if(sender instanceof Player) {
    				Player player = (Player) sender;
    				if(player.hasPermission("briberex.gm.own")) {
    					String mode = args[0];
    					new ChangeGamemode(sender, player.getName(), this, mode);
    				} else {
    					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
    				}			
    			} else {
        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.RunByPlayer")));
    			}
    		} else if(args.length == 2) {
    			String playername = args[1];
    			String mode = args[0];
    			if(sender.hasPermission("briberex.gm.other")) {
        			// For another player, the online check happens inside ChangeGamemode.
        			new ChangeGamemode(sender, playername, this, mode);
    			} else {
    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
    			}
    		} else {
    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.CorrectUsage")) + " /gm [Gamemode] <name>");
    		}
    		return true;
    	}
    	
    	if(command.getName().equalsIgnoreCase("fly")) {
    		// Fly does its own argument and permission checks.
    		new Fly(sender, this, args);
    	}
    	// onCommand returns false only for /warp with two or more arguments; every other path ends
    	// with true, so the server adds no usage text.
    	return true;
    }
    
    @EventHandler
    public void onSignChange(SignChangeEvent event) {
    	// Each of the four sign lines swaps & for the section sign, so color codes typed on signs
    	// take effect.
    	if(event.getPlayer().hasPermission("briberex.signcolor")) {
        	event.setLine(0, event.getLine(0).replace('&', '§'));
        	event.setLine(1, event.getLine(1).replace('&', '§'));
        	event.setLine(2, event.getLine(2).replace('&', '§'));
        	event.setLine(3, event.getLine(3).replace('&', '§'));
    	}
    }
    
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
    	// A chat line matching the fixed string gets a private reply naming the plugin and skips
    	// the color step; the chat line itself still goes out.
    	if(event.getMessage().equals(".frostplugins")) {
        	event.getPlayer().sendMessage("BribeRex");
        	return;
    	}
    	if(event.getPlayer().hasPermission("briberex.chatcolor")) {
        	// This is a plain replace rather than translateAlternateColorCodes, so every & becomes
        	// a color marker, e.g. "&aHi" shows green.
        	event.setMessage(event.getMessage().replace('&', '§'));
    	}
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
    	String message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.JoinMessage"));
    	message = message.replace("%player%", event.getPlayer().getName());
    	// Replaces the server's default join line; the same text is echoed to the console.
    	event.setJoinMessage(message);
    	console.sendMessage(message);
    }
    
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
    	String message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.LeftMessage"));
    	message = message.replace("%player%", event.getPlayer().getName());
    	// Same as join, using Messages.LeftMessage.
    	event.setQuitMessage(message);
    	console.sendMessage(message);
    }

	/**
	 * Writes every default key into config.yml and saves it. The spawn defaults come from the
	 * world named "world" if it is loaded, otherwise from the first loaded world, using its spawn
	 * X, Y and Z with yaw and pitch 0.
	 */
	public void setupConfig() {

		getConfig().set("Main.Enabled", true);
		getConfig().set("Main.Test", "Dies ist ein Test");
		List<World> worlds = getServer().getWorlds();
		String world;
		if(getServer().getWorld("world") != null) {
			getConfig().set("Spawn.World", "world");
			world = "world";
		} else {
			World wrld = worlds.get(0);
			world = wrld.getName();
			getConfig().set("Spawn.World", world);
		}
		double x = getServer().getWorld(world).getSpawnLocation().getX();
		double y = getServer().getWorld(world).getSpawnLocation().getY();
		double z = getServer().getWorld(world).getSpawnLocation().getZ();
		getConfig().set("Spawn.X", x);
		getConfig().set("Spawn.Y", y);
		getConfig().set("Spawn.Z", z);
		getConfig().set("Spawn.Yaw", 0);
		getConfig().set("Spawn.Pitch", 0);
		getConfig().set("AutoMessages.Enable", false);
    	// Messages use & color codes and the %player% or %warp% placeholders that the command
    	// handlers fill in.
    	getConfig().set("Messages.PlayerNotFound", "&4This player isn't online");
    	getConfig().set("Messages.CorrectUsage", "&4Correct usage:");
    	getConfig().set("Messages.RunByPlayer", "&4Command can only be executed by a player.");
    	getConfig().set("Messages.NoPermission", "&4You don't have permission to execute that command.");
    	getConfig().set("Messages.JoinMessage", "&2%player% joined the server.");
    	getConfig().set("Messages.LeftMessage", "&2%player% left the server.");
    	getConfig().set("Messages.Fly.Enable.Own", "&2Enabled Flymode for you.");
    	getConfig().set("Messages.Fly.Enable.Other", "&2Enabled Flymode for %player%.");
    	getConfig().set("Messages.Fly.Disable.Own", "&4Disabled Flymode for you.");
    	getConfig().set("Messages.Fly.Disable.Other", "&4Disabled Flymode for %player%.");
    	getConfig().set("Messages.Heal.Own", "&2You have been healed.");
    	getConfig().set("Messages.Heal.Other", "&2Healed %player%.");
    	getConfig().set("Messages.Gamemode.Survival", "&2Changed gamemode of %player% to Survival.");
    	getConfig().set("Messages.Gamemode.Creative", "&2Changed gamemode of %player% to Creative.");
    	getConfig().set("Messages.Gamemode.Spectator", "&2Changed gamemode of %player% to Spectator.");
    	getConfig().set("Messages.Spawn.Teleport", "&2You have been teleportet to spawn.");
    	getConfig().set("Messages.Warp.WarpTo", "&2You have been teleportet to warp %warp%.");
    	getConfig().set("Messages.Warp.WarpListBefore", "&2Here is a list of all warps:");
    	getConfig().set("Messages.Warp.WarpListAfter", "&2That are all warps.");
    	getConfig().set("Messages.Warp.SetWarp", "&2You have successful created the warp %warp%.");
    	getConfig().set("Messages.Warp.WarpExists", "&4Warp %warp% already exists.");
    	getConfig().set("Messages.Warp.DelWarp", "&2You have successful delete warp %warp%.");
    	getConfig().set("Messages.Warp.WarpNotExists", "&4Warp %warp% doesn't exist.");
    	getConfig().set("Messages.Spawn.Set", "&4Spawn successfully set.");
        saveConfig();
	}

	/**
	 * Seeds warps.yml with an empty Warps.All list; a save failure is ignored and leaves the file
	 * empty.
	 */
	public void setupWarps() {
		ArrayList<String> warplist = new ArrayList<String>();
		warps.set("Warps.All", warplist);
		try {
			warps.save(warpfile);
		} catch (IOException e) {
		}
	}


	/**
	 * Seeds messages.yml with three sample lines, a 60-second interval and a prefix; as with
	 * warps, a failed save is ignored.
	 */
	public void setupMessages() {
		ArrayList<String> messagelist = new ArrayList<String>();
		messagelist.add("This is a test");
		messagelist.add("With the normal colorcode, you can add colors");
		// Shows users the %and% escape that the scheduler turns into a literal &.
		messagelist.add("When you want to write &, use %and%");
		messages.set("Interval", 60);
		messages.set("Prefix", "&2[FrostMessage] &f");
		messages.set("Messages", messagelist);
		try {
			messages.save(messagefile);
		} catch (IOException e) {
		}
	}
    
}
