/*
 * Wraps the PlayerPoints plugin's API in static calls keyed by player name. hookPlayerPoints must
 * run first, because it fills pp, the shared handle that every other method reads.
 */
package me.GalveZo.RFTB3.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerPoints {

	public static org.black_ixx.playerpoints.PlayerPoints pp;
	
	public static void hookPlayerPoints() {
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("PlayerPoints");
		  pp = (org.black_ixx.playerpoints.PlayerPoints) plugin;
	}
	
	/**
	 * Any exception from the lookup is swallowed and 0 is returned, including the case where pp is
	 * still null. The give and take methods below catch nothing.
	 */
	public static int getPuntos(Player p) {
		int i = 0;
		try{
		i = pp.getAPI().look(p.getName());
		}catch(Exception e) {}
		return i;
	}
	
	public static void darPuntos(Player p, int num) {
		pp.getAPI().give(p.getName(), num);
	}
	
	public static void quitarPuntos(Player p, int num) {
		pp.getAPI().take(p.getName(), num);
	}
}
