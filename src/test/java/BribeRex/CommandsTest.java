/*
 * Drives the plug-in's commands through console lines of the test server and checks three things:
 * the printed replies, the player state that info reports, and the YAML files the commands write.
 * Before each test a fresh server starts in a temporary folder with Steve, who is made op, and
 * Alex. The server's Player grants every permission to ops and none to others, so Alex meets each
 * refusal while Steve and the console pass. Each type call returns only what was printed since the
 * previous call. restart stops the plug-in and loads it again from the same folder, so saved files
 * carry over.
 */
package BribeRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Steve is an op, Alex is not. */
class CommandsTest extends ServerTest {
	@BeforeEach
	void join() throws Exception {
		// start loads the plug-in from target/classes, so the compiled classes and plugin.yml must
		// exist before these tests run.
		start();
		type("join Steve", "op Steve", "join Alex");
	}

	/**
	 * The info line reads "NAME: WORLD X Y Z, yaw Y, pitch P, health H/MAX, MODE, allow-flight B";
	 * the tests search for substrings of it.
	 */
	String info(String name) {
		return type("info " + name);
	}

	@Test
	void setSpawnIsKeptAndSpawnTeleportsThere() throws Exception {
		// Steve is put in world_nether at 1 2 3 with yaw 90 and pitch 45, and /setspawn records
		// that place under Spawn in config.yml.
		String out = type("tp Steve world_nether 1 2 3 90 45", "Steve: /setspawn");
		assertEquals("[Steve] §4Spawn successfully set.\n", out);
		assertEquals("world_nether", yaml("config.yml").getString("Spawn.World"));

		// A restart drops all players, so Steve rejoins at the world spawn 0.5 64 0.5; reaching
		// the nether coordinates afterwards can only come from the saved spawn.
		restart();
		type("join Steve", "op Steve");
		assertEquals("", type("Steve: /spawn"));
		assertTrue(info("Steve").contains("world_nether 1.0 2.0 3.0, yaw 90.0, pitch 45.0"));
	}

	@Test
	void spawnTeleportsToTheDefaultSpawn() {
		// Without /setspawn the installed config names world at Y 64, so /spawn takes Steve back
		// from the nether to 0.5 64.0 0.5 with zero yaw and pitch.
		type("tp Steve world_nether 1 2 3 90 45", "Steve: /spawn");
		assertTrue(info("Steve").contains("world 0.5 64.0 0.5, yaw 0.0, pitch 0.0"));
	}

	@Test
	void permissionsPlayerOnlyAndUsage() {
		String noPermission = "§4You don't have permission to execute that command.";
		String runByPlayer = "§4Command can only be executed by a player.";
		// Every command is refused to Alex, with or without arguments; the third argument names
		// the failing command in the assertion message.
		for (String command : List.of("spawn", "setspawn", "setwarp a", "warp a", "warps", "delwarp a", "heal",
				"heal Steve", "gm 1", "gm 1 Steve", "fly", "fly Steve")) {
			assertEquals("[Alex] " + noPermission + "\n", type("Alex: /" + command), command);
		}
		// The console has every permission, so these fail only for lacking a player; /warps and
		// the forms naming a target player are left out because the console runs them in later
		// tests.
		for (String command : List.of("spawn", "setspawn", "setwarp a", "warp a", "heal", "gm 1", "fly")) {
			assertEquals(runByPlayer + "\n", type("/" + command), command);
		}
		// A wrong argument count makes onCommand return false, and dispatch then prints the usage
		// from plugin.yml with <command> replaced by the typed name.
		assertEquals("[Steve] §4Correct usage: /setspawn\n", type("Steve: /setspawn here"));
		assertEquals("[Steve] §4Correct usage: /setwarp <name>\n", type("Steve: /setwarp"));
		assertEquals("[Steve] §4Correct usage: /warps\n", type("Steve: /warps all"));
		assertEquals("[Steve] §4Correct usage: /delwarp <Name>\n", type("Steve: /delwarp"));
		assertEquals("[Steve] §4Correct usage: /heal <Name>\n", type("Steve: /heal a b"));
		assertEquals("[Steve] §4Correct usage: /gm [Gamemode] <name>\n", type("Steve: /gm"));
		assertEquals("[Steve] §4Correct usage: /fly <Name>\n", type("Steve: /fly a b"));
		assertEquals("[Steve] /warp [name]\n", type("Steve: /warp a b"));
		// /home is not in plugin.yml, so dispatch answers with its unknown-command line.
		assertEquals("[Steve] Unknown command. Type \"/help\" for help.\n", type("Steve: /home"));
	}

	@Test
	void setWarpStoresThePlaceOnce() {
		assertEquals("[Steve] §2You have successful created the warp shop.\n",
				type("tp Steve world_nether 1 2 3 90 45", "Steve: /setwarp shop"));
		FileConfiguration warps = yaml("warps.yml");
		// Warps.All holds the names, and each warp's place is a section under Warps.<name>.
		assertEquals(List.of("shop"), warps.getStringList("Warps.All"));
		assertEquals("world_nether", warps.getString("Warps.shop.World"));
		assertEquals(90, warps.getDouble("Warps.shop.Yaw"));
		assertEquals("[Steve] §4Warp shop already exists.\n", type("Steve: /setwarp shop"));
	}

	@Test
	void warpResolvesPrefixesToTheLastMatch() {
		// Three warps: shop at 1, shop2 at 2 and sha at 3. The prefix sh matches all three, and
		// shop2, the last created, wins. An exact name such as shop or sha still picks that warp,
		// although shop2 also starts with shop.
		type("tp Steve world 1 1 1 0 0", "Steve: /setwarp shop", "tp Steve world 2 2 2 0 0", "Steve: /setwarp shop2",
				"tp Steve world 3 3 3 0 0", "Steve: /setwarp sha");
		assertEquals("[Steve] §2You have been teleportet to warp shop2.\n", type("Steve: /warp sh"));
		assertTrue(info("Steve").contains("world 2.0 2.0 2.0"));
		type("Steve: /warp shop");
		assertTrue(info("Steve").contains("world 1.0 1.0 1.0"));
		type("Steve: /warp sha");
		assertTrue(info("Steve").contains("world 3.0 3.0 3.0"));
		assertEquals("[Steve] §4Warp x doesn't exist.\n", type("Steve: /warp x"));
	}

	@Test
	void warpsAreListedSortedAfterARestart() throws Exception {
		// b is created before a, yet after the restart both listings come out sorted as a, b.
		type("Steve: /setwarp b", "Steve: /setwarp a");
		restart();
		assertEquals("§2Here is a list of all warps:\na\nb\n§2That are all warps.\n", type("/warps"));
		// From the console, /warp with no name lists the warps, while /warp a is refused as
		// player-only.
		assertEquals("§2Here is a list of all warps:\na\nb\n§2That are all warps.\n", type("/warp"));
	}

	@Test
	void delWarpRemovesTheWarp() {
		type("Steve: /setwarp a", "Steve: /setwarp b");
		assertEquals("[Steve] §2You have successful delete warp a.\n", type("Steve: /delwarp a"));
		FileConfiguration warps = yaml("warps.yml");
		assertEquals(List.of("b"), warps.getStringList("Warps.All"));
		assertNull(warps.get("Warps.a"));
		assertEquals("[Steve] §4Warp a doesn't exist.\n", type("Steve: /delwarp a"));
	}

	@Test
	void healFillsHealth() {
		// damage 5 leaves Steve at 15 of 20, and /heal brings him back to the maximum of 20.
		assertEquals("[Steve] Du wurdest geheilt.\n", type("damage Steve 5", "Steve: /heal"));
		assertTrue(info("Steve").contains("health 20.0/20.0"));
		type("damage Alex 7", "/heal Alex");
		assertTrue(info("Alex").contains("health 20.0/20.0"));
		// Nobody never joined, so the lookup finds no online player.
		assertEquals("§4This player isn't online\n", type("/heal Nobody"));
	}

	@Test
	void gmSetsTheGameMode() {
		// gm takes numbers or names in any letter case: 1 gives CREATIVE and sPectator gives
		// SPECTATOR. When the console changes Alex, only Alex gets a reply.
		assertEquals("[Steve] §2Changed gamemode of Steve to Creative.\n", type("Steve: /gm 1"));
		assertTrue(info("Steve").contains("CREATIVE"));
		assertEquals("[Alex] §2Changed gamemode of Alex to Spectator.\n", type("/gm sPectator Alex"));
		assertTrue(info("Alex").contains("SPECTATOR"));
		type("Steve: /gm survival");
		assertTrue(info("Steve").contains("SURVIVAL"));
		assertEquals("[Steve] Mode must be 0, 1, 2, Survival, Creatice or Spectator\n", type("Steve: /gm 5"));
		assertEquals("§4This player isn't online\n", type("/gm 1 Nobody"));
	}

	@Test
	void flyToggles() {
		// Each /fly flips allow-flight, with the enable and disable replies in different colours.
		assertEquals("[Steve] §2Enabled Flymode for you.\n", type("Steve: /fly"));
		assertTrue(info("Steve").contains("allow-flight true"));
		assertEquals("[Steve] §4Disabled Flymode for you.\n", type("Steve: /fly"));
		assertFalse(info("Steve").contains("allow-flight true"));
		// For another player, the target is told first and then the player who typed it.
		assertEquals("[Alex] §2Enabled Flymode for you.\n[Steve] §2Enabled Flymode for Alex.\n", type("Steve: /fly Alex"));
		assertTrue(info("Alex").contains("allow-flight true"));
		assertEquals("§4This player isn't online\n", type("/fly Nobody"));
	}
}
