/*
 * Restores the named online player to maximum health and sends them a fixed notice.
 */
package BribeRex;

public class Heal {

	public Heal(String name, Main main) {
		double health = main.getServer().getPlayer(name).getMaxHealth();
		main.getServer().getPlayer(name).setHealth(health);
		main.getServer().getPlayer(name).sendMessage("Du wurdest geheilt.");
	}

}
