// Stand-in of Vault, not the real one: an in-memory Economy registered with the services manager.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	@Override
	public void onEnable() {
		// Real Vault only bridges to another economy plug-in, whereas this stub registers its own
		// in-memory Economy with balances keyed by player name.
		Bukkit.getServer().getServicesManager().register(Economy.class, new Economy() {
			private final Map<String, Double> balances = new HashMap<String, Double>();

			@Override
			public double getBalance(OfflinePlayer player) {
				Double b = balances.get(player.getName());
				return b == null ? 0 : b;
			}

			@Override
			public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
				balances.put(player.getName(), getBalance(player) + amount);
				return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
			}

			@Override
			public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
				if (getBalance(player) < amount) {
					return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, "Insufficient funds");
				}
				return depositPlayer(player, -amount);
			}
		}, this, ServicePriority.Normal);
	}
}
