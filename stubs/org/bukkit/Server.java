/* Stand-in of the server that loads a Bukkit plug-in, written for trying this plug-in; not a real server. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Two worlds, the players who joined, a console and one plug-in, driven by console lines (see
 * handle). Run with the plug-in's jar as argument; its data goes to plugins/ of the working folder.
 */
public class Server {
	public final PrintStream out;
	private final File worldContainer;
	private final List<World> worlds = List.of(new World("world", 0.5, 64, 0.5), new World("world_nether", 8.5, 70, -3.5));
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final List<Runnable> tasks = new ArrayList<>();
	private long ticks;
	private PluginDescriptionFile description;
	private JavaPlugin plugin;

	public Server(File worldContainer, PrintStream out) {
		this.worldContainer = worldContainer;
		this.out = out;
		console = new ConsoleCommandSender(out);
		// Each new Server replaces the static one, which lets tests restart; real Bukkit.setServer
		// refuses to set a second server.
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new File(args[0]));
		Thread ticker = new Thread(() -> {
			while (true) {
				synchronized (server) {
					server.tick(1);
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
			if (line == null) {
				line = "stop";
			}
			synchronized (server) {
				try {
					server.handle(line);
				} catch (RuntimeException e) {
					System.out.println("Error: " + e);
				}
			}
		} while (!line.equals("stop"));
	}

	/** Reads plugin.yml from the jar or class folder, constructs the main class and enables it. */
	public JavaPlugin load(File source) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
		return plugin;
	}

	/**
	 * One console line: join NAME, quit NAME, op NAME, tp NAME WORLD X Y Z YAW PITCH, damage NAME
	 * AMOUNT, sign NAME L1|L2|L3|L4, info NAME, NAME: TEXT (chat, or a command when it starts with
	 * '/'), /COMMAND ARGS (run by the console), stop.
	 */
	public void handle(String line) {
		String[] words = line.split(" ");
		if (line.startsWith("/")) {
			dispatch(console, line.substring(1));
		} else if (words[0].endsWith(":")) {
			Player player = player(words[0].substring(0, words[0].length() - 1));
			String text = line.substring(words[0].length()).trim();
			if (text.startsWith("/")) {
				dispatch(player, text.substring(1));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
				pluginManager.callEvent(event);
				broadcastMessage("<" + player.getName() + "> " + event.getMessage());
			}
		} else if (words[0].equals("join")) {
			Player player = new Player(this, words[1], worlds.get(0).getSpawnLocation());
			players.put(words[1].toLowerCase(), player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
			pluginManager.callEvent(event);
			broadcastMessage(event.getJoinMessage());
		} else if (words[0].equals("quit")) {
			PlayerQuitEvent event = new PlayerQuitEvent(player(words[1]), words[1] + " left the game");
			pluginManager.callEvent(event);
			players.remove(words[1].toLowerCase());
			broadcastMessage(event.getQuitMessage());
		} else if (words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
		} else if (words[0].equals("tp")) {
			Location location = new Location(getWorld(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			location.setYaw(Float.parseFloat(words[6]));
			location.setPitch(Float.parseFloat(words[7]));
			player(words[1]).teleport(location);
		} else if (words[0].equals("damage")) {
			Player player = player(words[1]);
			player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(words[2])));
		} else if (words[0].equals("sign")) {
			String[] lines = Arrays.copyOf(line.split(" ", 3)[2].split("\\|", -1), 4);
			Arrays.setAll(lines, i -> lines[i] == null ? "" : lines[i]);
			SignChangeEvent event = new SignChangeEvent(player(words[1]), lines);
			pluginManager.callEvent(event);
			out.println("Sign of " + words[1] + ": " + String.join("|", event.getLines()));
		} else if (words[0].equals("info")) {
			Player player = player(words[1]);
			Location at = player.getLocation();
			out.println(player.getName() + ": " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " "
					+ at.getZ() + ", yaw " + at.getYaw() + ", pitch " + at.getPitch() + ", health " + player.getHealth()
					+ "/" + player.getMaxHealth() + ", " + player.getGameMode() + ", allow-flight " + player.getAllowFlight());
		} else if (words[0].equals("stop")) {
			pluginManager.disablePlugin(plugin);
		} else {
			out.println("Unknown line: " + line);
		}
	}

	/** Runs a command typed without its '/'; prints the usage from plugin.yml when onCommand returns false. */
	public void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" ");
		String name = words[0].toLowerCase();
		Map<String, Map<String, Object>> commands = description.getCommands();
		if (!plugin.isEnabled() || !commands.containsKey(name)) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(String.valueOf(commands.get(name).get("usage")).replace("<command>", words[0]));
		}
	}

	/** Advances the scheduler by the given number of ticks, 20 a second. */
	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			new ArrayList<>(tasks).forEach(Runnable::run);
		}
	}

	/**
	 * Unlike Bukkit, where timers belong to the BukkitScheduler and return a task that can be
	 * cancelled, this returns nothing; the task stays listed and only skips its runs while its
	 * owner is disabled.
	 */
	public void runTaskTimer(Plugin owner, Runnable task, long delay, long period) {
		long[] next = { ticks + delay };
		tasks.add(() -> {
			if (owner.isEnabled() && ticks >= next[0]) {
				next[0] += period;
				task.run();
			}
		});
	}

	private Player player(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public void broadcastMessage(String message) {
		if (message != null) {
			players.values().forEach(player -> player.sendMessage(message));
			console.sendMessage(message);
		}
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Matches only the whole name ignoring case, unlike Bukkit's getPlayer, which also accepts the
	 * start of an online player's name.
	 */
	public Player getPlayer(String name) {
		return getPlayerExact(name);
	}

	public World getWorld(String name) {
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public File getWorldContainer() {
		return worldContainer;
	}

	/** plugin.yml of the plug-in being loaded, read before its main class is constructed. */
	public PluginDescriptionFile getLoadingDescription() {
		return description;
	}
}
