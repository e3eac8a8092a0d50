package me.GalveZo.RFTB3.Economy;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Vault {

	public static Economy econ = null;
	
	/**
	 * Takes the Economy that the economy plug-in registered with Vault; stays null when there is
	 * none.
	 */
	public static void setupEconomy() {
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp != null) {
			econ = rsp.getProvider();
		}
	}
	
	public static int getPuntos(Player p) {
		int i = 0;
		try{
		// As in PlayerPoints, any failure, econ still being null included, is reported as 0 points.
		i = (int) econ.getBalance(p);
		}catch(Exception e) {}
		return i;
	}
	
	/**
	 * With econ still null this and quitarPuntos throw, so setupEconomy must have found a provider
	 * first.
	 */
	public static void darPuntos(Player p, int num) {
		econ.depositPlayer(p, num);
	}
	
	public static void quitarPuntos(Player p, int num) {
		econ.withdrawPlayer(p, num);
	}
}
