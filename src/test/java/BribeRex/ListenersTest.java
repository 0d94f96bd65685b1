/*
 * Checks the plug-in's listeners as the test server fires them: join and quit messages taken from
 * config.yml, colour codes in chat and on signs for players with permission, and the timed
 * broadcast driven by messages.yml.
 */
package BribeRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ListenersTest extends ServerTest {
	@BeforeEach
	void begin() throws Exception {
		start();
	}

	@Test
	void joinAndLeaveMessagesFollowTheConfig() throws Exception {
		// The last two lines are the server's broadcast, to Steve and then to the console. The
		// first line is printed by the plug-in during the event. On quit, Steve is already removed
		// before the broadcast, so the console alone gets it.
		assertEquals("§2Steve joined the server.\n[Steve] §2Steve joined the server.\n§2Steve joined the server.\n",
				type("join Steve"));
		assertEquals("§2Steve left the server.\n§2Steve left the server.\n", type("quit Steve"));
		// The file is edited between two starts; the new message gets &e turned into §e and
		// %player% filled in.
		edit("config.yml", "Messages.JoinMessage", "&eHallo %player%");
		restart();
		assertTrue(type("join Steve").contains("[Steve] §eHallo Steve\n"));
	}

	@Test
	void chatIsColouredWithThePermission() {
		type("join Steve", "op Steve", "join Alex");
		// For the op, &4 becomes §4, while Alex's text is broadcast unchanged.
		assertTrue(type("Steve: &4rot").contains("\n<Steve> §4rot\n"));
		assertTrue(type("Alex: &4rot").contains("\n<Alex> &4rot\n"));
		// The .frostplugins reply reaches Alex during the chat event, before the chat line itself
		// is broadcast.
		String out = type("Alex: .frostplugins");
		assertTrue(out.startsWith("[Alex] BribeRex\n"), out);
		assertTrue(out.contains("\n<Alex> .frostplugins\n"), out);
	}

	@Test
	void signsAreColouredWithThePermission() {
		type("join Steve", "op Steve", "join Alex");
		// The text splits at | into four lines: "&4a", "b &1c", "" and "&x". Every & of the op's
		// sign is translated, and Alex's four lines stay raw.
		assertEquals("Sign of Steve: §4a|b §1c||§x\n", type("sign Steve &4a|b &1c||&x"));
		assertEquals("Sign of Alex: &4a|&1b|c|d\n", type("sign Alex &4a|&1b|c|d"));
	}

	@Test
	void autoMessagesGoRoundEveryIntervalWhenEnabled() throws Exception {
		type("join Steve");
		// 2400 ticks are two minutes at 20 a second; with AutoMessages disabled by default,
		// nothing is printed.
		server.tick(60 * 20 * 2);
		assertEquals("", type());

		edit("config.yml", "AutoMessages.Enable", true);
		edit("messages.yml", "Interval", 2);
		restart();
		type("join Steve");
		// Interval 2 comes out as 40 ticks: nothing after 39, and the first message at tick 40
		// goes to Steve and the console. Each further 40 ticks brings the next of the three
		// messages, and after the third the cycle starts again at the first.
		server.tick(39);
		assertEquals("", type());
		String prefix = "§2[FrostMessage] §f";
		server.tick(1);
		assertEquals("[Steve] " + prefix + "This is a test\n" + prefix + "This is a test\n", type());
		server.tick(40);
		assertTrue(type().contains(prefix + "With the normal colorcode, you can add colors\n"));
		server.tick(40);
		assertTrue(type().contains(prefix + "When you want to write §, use &\n"));
		server.tick(40);
		assertTrue(type().contains(prefix + "This is a test\n"));
	}
}
