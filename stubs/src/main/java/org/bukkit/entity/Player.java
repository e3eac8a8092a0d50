// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	boolean isOp();

	/** A permission not set on the player answers isOp(). */
	boolean hasPermission(String name);

	void setHealth(double health);

	void damage(double amount);

	Player getKiller();

	void setFoodLevel(int value);

	void setFireTicks(int ticks);

	void setExp(float exp);

	void setLevel(int level);

	void setFlying(boolean value);

	void setAllowFlight(boolean flight);

	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);

	void updateInventory();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void setCompassTarget(Location loc);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

	void chat(String msg);

	void kickPlayer(String message);

	void sendPluginMessage(Plugin source, String channel, byte[] message);

	Spigot spigot();

	class Spigot {
		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
