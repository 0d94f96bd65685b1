package BribeRex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in through the stand-in server in a folder of its own and types console lines. */
abstract class ServerTest {
	@TempDir
	File folder;
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Server server;

	/** Starts the server with the plug-in from the given jar or class folder; returns what it printed. */
	String start(File plugin) throws Exception {
		server = new Server(folder, new PrintStream(printed, true, StandardCharsets.UTF_8));
		server.load(plugin);
		return type();
	}

	String start() throws Exception {
		return start(new File("target/classes"));
	}

	String restart() throws Exception {
		type("stop");
		return start();
	}

	/** Types the lines at the console; returns what was printed since the last call. */
	String type(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		String out = printed.toString(StandardCharsets.UTF_8);
		printed.reset();
		return out;
	}

	File file(String name) {
		return new File(folder, "plugins/BribeRex/" + name);
	}

	FileConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** Edits a file of the plug-in's folder as a person would between two starts. */
	void edit(String name, String path, Object value) throws Exception {
		FileConfiguration config = yaml(name);
		config.set(path, value);
		config.save(file(name));
	}
}
