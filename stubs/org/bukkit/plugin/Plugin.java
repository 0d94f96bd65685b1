/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit.plugin;

public interface Plugin {
	boolean isEnabled();

	/** Enabling calls onEnable, disabling onDisable. */
	void setEnabled(boolean enabled);
}
