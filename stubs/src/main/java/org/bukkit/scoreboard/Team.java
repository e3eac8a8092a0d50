// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	void setPrefix(String prefix);

	void setSuffix(String suffix);

	void setAllowFriendlyFire(boolean enabled);

	void setOption(Option option, OptionStatus status);

	/** A player stands in one team of a scoreboard at a time. */
	void addPlayer(OfflinePlayer player);

	enum Option {
		COLLISION_RULE
	}

	enum OptionStatus {
		NEVER
	}
}
