/*
 * Sends point reads, grants and deductions to whichever economy plugin was found at startup, with
 * econ as the shared selector. When neither plugin is enabled, reads return 0 and grants or
 * deductions do nothing.
 */
package me.GalveZo.RFTB3.Economy;

import me.GalveZo.RFTB3.RFTB;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Points {
	
	//0 No hay sistema de puntos //1 Players points //2 Vault
	private static int econ = 0;
	
	/**
	 * The plugin check is scheduled one tick later, so any call made before it runs still sees
	 * econ as 0. If both plugins are enabled, PlayerPoints wins because it is tested first.
	 */
	public static void hookEconomy() {
		new BukkitRunnable() {
			public void run(){
				if(Bukkit.getPluginManager().isPluginEnabled("PlayerPoints")) {
					PlayerPoints.hookPlayerPoints();
					econ = 1;
				}else if(Bukkit.getPluginManager().isPluginEnabled("Vault")) {
					Vault.setupEconomy();
					econ = 2;
				}
			}
		}.runTaskLater(RFTB.main, 1L);
	}
	
	public static int getPuntos(Player p) {
		if(econ == 1) {
			return PlayerPoints.getPuntos(p);
		}else if(econ == 2) {
			return Vault.getPuntos(p);
		}else {
			return 0;
		}
	}
	
	public static void darPuntos(Player p, int num) {
		if(econ == 1) {
			PlayerPoints.darPuntos(p, num);
			return;
		}else if(econ == 2) {
			Vault.darPuntos(p, num);
			return;
		}else {
			return;
		}
	}
	
	public static void quitarPuntos(Player p, int num) {
		if(econ == 1) {
			PlayerPoints.quitarPuntos(p, num);
			return;
		}else if(econ == 2) {
			Vault.quitarPuntos(p, num);
			return;
		}else {
			return;
		}
	}
}
