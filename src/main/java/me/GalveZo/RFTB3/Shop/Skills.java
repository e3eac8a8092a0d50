/*
 * Builds the skills shop, a one-row, 9-slot inventory whose only item is the beast pass cookie in
 * slot 0. CargarTienda must run before AbrirTienda, because tienda is null until then.
 */
package me.GalveZo.RFTB3.Shop;

import java.util.Arrays;
import java.util.HashMap;

import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Skills {
	
	public HashMap<Player, ItemStack> kit = new HashMap<>();
	public Inventory tienda = null;
	public HashMap<Player,String> tienepasebestia = new HashMap<>();
	public ItemStack paseb = null;
	
	
	public void CargarTienda() {
		tienda = Bukkit.createInventory(null, 9, Lobbyitems.skills.getItemMeta().getDisplayName());
		paseb = pasebestia();
		tienda.setItem(0, paseb);
	}
	
	public void AbrirTienda(Player player) {
		player.openInventory(tienda);
	}
	
	/**
	 * The lore price is the literal text 50, not a config value. Unlike the skins in Disfraces,
	 * this item is not stored in any rank map.
	 */
	public ItemStack pasebestia() {
		ItemStack item = new ItemStack(Material.COOKIE);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.RESET + Messages.bestiapass);
		meta.setLore(Arrays.asList(ChatColor.GOLD + "" + ChatColor.BOLD + "50 " + Messages.coins, Messages.oneuse));
		item.setItemMeta(meta);
		
		return item;
	}

}
