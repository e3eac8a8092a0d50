// Stand-in of the PlayerPoints plug-in, not the real one: points kept in memory by player name.
package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
	private final PlayerPointsAPI api = new PlayerPointsAPI();

	public PlayerPointsAPI getAPI() {
		return api;
	}
}
