// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class StandInBossBar implements BossBar {
	public String title;
	public BarColor color;
	public BarStyle style;
	public double progress = 1;
	public boolean visible = true;
	public final List<Player> players = new ArrayList<Player>();

	public StandInBossBar(String title, BarColor color, BarStyle style) {
		this.title = title;
		this.color = color;
		this.style = style;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void setColor(BarColor color) {
		this.color = color;
	}

	@Override
	public void setStyle(BarStyle style) {
		this.style = style;
	}

	@Override
	public void setProgress(double progress) {
		if (progress < 0 || progress > 1) {
			throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		}
		this.progress = progress;
	}

	/**
	 * Only adds the player to the list, once; unlike a server's bar, nothing is sent to or shown
	 * to the player.
	 */
	@Override
	public void addPlayer(Player player) {
		if (!players.contains(player)) {
			players.add(player);
		}
	}

	@Override
	public void hide() {
		visible = false;
	}
}
