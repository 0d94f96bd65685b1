/* Stand-in of the org.bukkit API, written for building and trying this plug-in; not the real Bukkit. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	public void disablePlugin(Plugin plugin) {
		plugin.setEnabled(false);
	}

	/** Hands the event to each @EventHandler method that takes it, of listeners whose plug-in is enabled. */
	public void callEvent(Object event) {
		listeners.forEach((listener, plugin) -> {
			for (Method method : listener.getClass().getMethods()) {
				if (plugin.isEnabled() && method.isAnnotationPresent(EventHandler.class)
						&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		});
	}
}
