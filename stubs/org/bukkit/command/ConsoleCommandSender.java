/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit.command;

import java.io.PrintStream;

/** The server's console: it prints what it is sent as it is and has every permission. */
public class ConsoleCommandSender implements CommandSender {
	private final PrintStream out;

	public ConsoleCommandSender(PrintStream out) {
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}
