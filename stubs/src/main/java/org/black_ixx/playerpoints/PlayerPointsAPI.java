// Stand-in of the PlayerPoints plug-in, not the real one: points kept in memory by player name.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;

public class PlayerPointsAPI {
	private final Map<String, Integer> points = new HashMap<String, Integer>();

	public int look(String playerName) {
		Integer p = points.get(playerName);
		return p == null ? 0 : p;
	}

	public boolean give(String playerName, int amount) {
		points.put(playerName, look(playerName) + amount);
		return true;
	}

	/** Refused when the player has fewer points than asked. */
	public boolean take(String playerName, int amount) {
		return look(playerName) >= amount && give(playerName, -amount);
	}
}
