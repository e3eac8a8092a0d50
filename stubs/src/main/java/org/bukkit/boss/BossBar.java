// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public interface BossBar {
	void setTitle(String title);

	void setColor(BarColor color);

	void setStyle(BarStyle style);

	/** Refuses a progress outside 0.0 to 1.0 with IllegalArgumentException. */
	void setProgress(double progress);

	void addPlayer(Player player);

	void hide();
}
