/*
 * Defines six lobby items in plugins/RFTB/LobbyItems.yml and keeps them in static state. cargar
 * builds each item from its YAML section and collects it into itemslobby. For each item, maps
 * keyed by the ItemStack itself record its inventory slot, its command and its use flag. guardar
 * writes the items back, using defaults from RFTB.main.ama for any that are null. getItemConfig
 * and guardarItemConfig each handle one section, whose name is passed as a prefix ending in a dot,
 * such as "Shop.".
 */
package me.GalveZo.RFTB3.Configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.GalveZo.RFTB3.RFTB;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Lobbyitems {
	public static YamlConfiguration yml = null;
	public static File file = new File("plugins/RFTB/LobbyItems.yml");
	public static ArrayList<ItemStack> itemslobby = new ArrayList<ItemStack>();
	/**
	 * These maps rely on ItemStack equality, so two items with the same type, data and meta share
	 * one entry.
	 */
	public static HashMap<ItemStack, Integer> dondeva = new HashMap<ItemStack, Integer>();
	public static HashMap<ItemStack, String> comandoqueejecuta = new HashMap<ItemStack, String>();
	public static HashMap<ItemStack, Integer> use = new HashMap<ItemStack, Integer>();
	public static ItemStack lobby = null;
	public static ItemStack shop = null;
	public static ItemStack disguises = null;
	public static ItemStack skills = null;
	public static ItemStack maps = null;
	public static ItemStack salir = null;

	/**
	 * Requires an ID key: "35:14" splits into material id 35 with data 14 and amount 1, while "35"
	 * gives data 0. Colour codes written with & are converted, and the display name starts with a
	 * reset code.
	 */
	public static ItemStack getItemConfig(String s) {
		String mat = yml.getString(s + "ID");
		ItemStack item;
		if (mat.contains(":")) {
			String[] subtipo = mat.split(":");
			item = new ItemStack(Material.getMaterial(Integer.parseInt(subtipo[0])), 1,
					(short) Integer.parseInt(subtipo[1]));
		} else {
			item = new ItemStack(Material.getMaterial(Integer.parseInt(mat)));
		}
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(
				ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', yml.getString(s + "DisplayName")));
		ArrayList<String> lore = new ArrayList<String>();
		for (String ss : yml.getStringList(s + "Lore"))
			lore.add(ss.replace("&", "§"));
		meta.setLore(lore);
		item.setItemMeta(meta);
		// InventoryPosition is read as text and parsed, so a non-numeric value throws
		// NumberFormatException.
		dondeva.put(item, Integer.parseInt(yml.getString(s + "InventoryPosition")));
		comandoqueejecuta.put(item, yml.getString(s + "Command"));
		// The Use flag is kept as 1 or 0 rather than as a boolean.
		if (yml.getBoolean(s + "Use"))
			use.put(item, 1);
		else
			use.put(item, 0);
		itemslobby.add(item);
		return item;
	}

	public static void guardarItemConfig(String donde, ItemStack item, ItemStack defecto, int dondeva, String comando) {
		// A null item is replaced by the default, which is then written through the same path.
		if (item == null) {
			guardarItemConfig(donde, defecto, defecto, dondeva, comando);
		} else {
			// Data 0 writes a plain numeric id, matching the two forms getItemConfig accepts.
			if (item.getDurability() != 0)
				yml.set(donde + "ID", item.getTypeId() + ":" + item.getDurability());
			else
				yml.set(donde + "ID", item.getTypeId());
			yml.set(donde + "DisplayName", item.getItemMeta().getDisplayName().replace("§", "&"));
			ArrayList<String> lore = new ArrayList<String>();
			if (item.getItemMeta().hasLore())
				for (String ss : item.getItemMeta().getLore())
					lore.add(ss.replace("§", "&"));
			yml.set(donde + "Lore", lore);
			yml.set(donde + "InventoryPosition", dondeva);
			yml.set(donde + "Command", comando);
			// Use is written as true whatever value was loaded.
			yml.set(donde + "Use", true);
		}
	}

	public static void cargar() {
		yml = YamlConfiguration.loadConfiguration(file);
		// Only the list is cleared; the three maps keep entries from earlier loads, and a reloaded
		// equal item overwrites its old values.
		itemslobby.clear();
		lobby = getItemConfig("LobbyItem.");
		shop = getItemConfig("Shop.");
		disguises = getItemConfig("Disguises.");
		skills = getItemConfig("Skills.");
		maps = getItemConfig("Maps.");
		salir = getItemConfig("Exit.");
		// Disguises and skills stay in the maps and in their fields but are dropped from
		// itemslobby, so the list ends with four items.
		itemslobby.remove(disguises);
		itemslobby.remove(skills);
	}

	public static void guardar() {
		yml = YamlConfiguration.loadConfiguration(file);
		// Slots and commands are fixed here, so saving resets InventoryPosition, Command and Use
		// in the file to these values rather than to the loaded ones.
		guardarItemConfig("LobbyItem.", lobby, RFTB.main.ama.lobby, 1, "lobbies");
		guardarItemConfig("Shop.", shop, RFTB.main.ama.libro, 2, "null");
		guardarItemConfig("Disguises.", disguises, RFTB.main.ama.skins, 12, "null");
		guardarItemConfig("Skills.", skills, RFTB.main.ama.kits, 14, "null");
		guardarItemConfig("Maps.", maps, RFTB.main.ama.mapa, 6, "null");
		guardarItemConfig("Exit.", salir, RFTB.main.ama.salir, 9, "server Lobby");
		try {
			yml.save(file);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
