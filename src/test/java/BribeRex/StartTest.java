/*
 * Checks the plug-in's first start in an empty folder, which writes the default files, and a
 * second start, which reads them back. Also checks the plug-in's refusal to run when plugin.yml
 * gives it another name.
 */
package BribeRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
	@Test
	void firstStartInstallsTheFilesAndTheNextLoadsThem() throws Exception {
		// A first start writes config.yml, warps.yml and messages.yml with their defaults and
		// reports each as installed.
		String out = start();
		for (String name : List.of("config.yml", "warps.yml", "messages.yml")) {
			assertTrue(out.contains("§aBribeRex §2" + name + " was installed."), out);
		}
		FileConfiguration config = yaml("config.yml");
		assertEquals("world", config.getString("Spawn.World"));
		assertEquals(64, config.getDouble("Spawn.Y"));
		assertFalse(config.getBoolean("AutoMessages.Enable"));
		assertEquals("&4Spawn successfully set.", config.getString("Messages.Spawn.Set"));
		assertEquals("&2You have been teleportet to spawn.", config.getString("Messages.Spawn.Teleport"));
		assertEquals(List.of(), yaml("warps.yml").getStringList("Warps.All"));
		FileConfiguration messages = yaml("messages.yml");
		assertEquals(60, messages.getInt("Interval"));
		assertEquals("&2[FrostMessage] &f", messages.getString("Prefix"));
		assertEquals(3, messages.getStringList("Messages").size());

		assertTrue(type("stop").contains("§aBribeRex §6wa disabled."));
		// A value added by hand while the plug-in is stopped must survive, so the second start
		// loads the files rather than writing them again.
		edit("config.yml", "Main.Test", "von Hand");
		out = start();
		for (String name : List.of("config.yml", "warps.yml", "messages.yml")) {
			assertTrue(out.contains("§aBribeRex §2" + name + " was loaded."), out);
		}
		assertEquals("von Hand", yaml("config.yml").getString("Main.Test"));
	}

	@Test
	void anotherNameDisablesThePlugin() throws Exception {
		// The folder holds only an edited copy of plugin.yml. The main class therefore comes
		// through the parent class loader, and the plug-in reads the name Other from the
		// description.
		File renamed = new File(folder, "renamed");
		renamed.mkdirs();
		String yml = Files.readString(new File("target/classes/plugin.yml").toPath());
		Files.writeString(new File(renamed, "plugin.yml").toPath(), yml.replace("name: BribeRex", "name: Other"));

		String out = start(renamed);
		// The plug-in disables itself at once and writes nothing under plugins/Other. Its commands
		// then count as unknown, because dispatch checks isEnabled.
		assertEquals("§aBribeRex §2darf keinen anderen Namen haben.\n§aBribeRex §6wa disabled.\n", out);
		assertFalse(new File(folder, "plugins/Other/config.yml").exists());
		assertTrue(type("/warps").contains("Unknown command"));
	}
}
