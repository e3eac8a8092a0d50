/*
 * Builds the disguise shop as a 45-slot inventory, with beast skins in the three left columns and
 * runner skins in the three right columns. Each skin's lore shows either its coin price or the VIP
 * rank it needs. Items made by BeastSkin and RunnerSkin are recorded in rango under that rank,
 * where 0 means buyable with coins. getPermiso maps a player's permissions onto the same scale,
 * with 5 and 6 above every VIP level. CargarTienda must run before AbrirTienda, because tienda
 * stays null until then.
 */
package me.GalveZo.RFTB3.Shop;

import java.util.Arrays;
import java.util.HashMap;

import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.RFTB;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class Disfraces {
	
	public Inventory tienda = null;
	/**
	 * Maps each skin item to the rank shown in its lore. The two headers and the two barrier items
	 * are never added, so HashMap.get returns null for them.
	 */
	public HashMap<ItemStack, Integer> rango = new HashMap<>();
	
	public ItemStack beastskins = null;
	public ItemStack creeper = null;
	public ItemStack zombie = null;
	public ItemStack quitarsb = null;
	
	public ItemStack pigman = null;
	public ItemStack irongolem = null;
	public ItemStack snowgolem = null;
	public ItemStack blaze = null;
	public ItemStack enderman = null;
	public ItemStack wskeleton = null;
	
	public ItemStack runnerskins = null;
	public ItemStack cerdo = null;
	public ItemStack oveja = null;
	public ItemStack quitarsr = null;
	
	public ItemStack vaca = null;
	public ItemStack aldeano = null;
	public ItemStack gallina = null;
	public ItemStack champiñaca = null;
	public ItemStack ocelote = null;
	public ItemStack caballo = null;
	
	/**
	 * Each slot is row * 9 + column. Beast skins fill columns 0-2 of rows 2-4 and runner skins
	 * fill columns 6-8; for example, pigman at 27 is row 3, column 0, and caballo at 44 is row 4,
	 * column 8. Row 0 holds only the two headers, at slots 1 and 7.
	 */
	public void CargarTienda() {
		tienda = Bukkit.createInventory(null, 45, Lobbyitems.disguises.getItemMeta().getDisplayName());
		
		// This skull has damage value 1, the same material and damage as wskeleton below, so only
		// the name and lore set on each tell them apart.
		beastskins = new ItemStack(Material.SKULL_ITEM,1,(short) 1);
		ItemMeta meta1 = beastskins.getItemMeta();
		meta1.setDisplayName(Messages.beastskins);
		beastskins.setItemMeta(meta1);
		
		creeper = BeastSkin(Material.SULPHUR, 0, "Creeper",0);
		zombie = BeastSkin(Material.ROTTEN_FLESH, 0, "Zombie",0);
		
		quitarsb = new ItemStack(Material.BARRIER);
		ItemMeta metasb = quitarsb.getItemMeta();
		// Only the two remove-skin names go through translateAlternateColorCodes, so & codes in
		// those messages become colours. The header and skin lore messages are used as they are.
		metasb.setDisplayName(ChatColor.translateAlternateColorCodes('&', Messages.removebskin));
		
		quitarsb.setItemMeta(metasb);
		
		pigman = BeastSkin(Material.GOLD_SWORD, 0, "Pigman",2);
		irongolem = BeastSkin(Material.IRON_INGOT, 0, "Iron Golem",2);
		snowgolem = BeastSkin(Material.SNOW_BALL, 0, "Snow Golem",2);
		
		blaze = BeastSkin(Material.FIREBALL, 0, "Blaze",4);
		enderman = BeastSkin(Material.ENDER_PEARL, 0, "Enderman",4);
		// The name Whiter is the exact prefix that ElegirDisfraz in Disguises tests to pick the
		// wither disguise.
		wskeleton = BeastSkin(Material.SKULL_ITEM, 1, "Whiter",4);
		
		runnerskins = new ItemStack(Material.SKULL_ITEM,1,(short) 3);
		ItemMeta meta2 = runnerskins.getItemMeta();
		meta2.setDisplayName(Messages.runnerskins);
		runnerskins.setItemMeta(meta2);
		
		cerdo = RunnerSkin(Material.CARROT_ITEM, 0, "Pig",0);
		oveja = RunnerSkin(Material.WOOL, 0, "Sheep",0);
		
		quitarsr = new ItemStack(Material.BARRIER);
		ItemMeta metasr = quitarsr.getItemMeta();
		metasr.setDisplayName(ChatColor.translateAlternateColorCodes('&', Messages.removerskin));
		quitarsr.setItemMeta(metasr);
		
		vaca = RunnerSkin(Material.MILK_BUCKET, 0, "Cow",1);
		aldeano = RunnerSkin(Material.EMERALD, 0, "Villager",1);
		gallina = RunnerSkin(Material.EGG, 0, "Hen",1);
		
		// CowChamp is the prefix that ElegirDisfraz in Disguises maps to the mushroom cow. Its Cow
		// branch explicitly excludes this prefix.
		champiñaca = RunnerSkin(Material.RED_MUSHROOM, 0, "CowChamp",3);
		ocelote = RunnerSkin(Material.FISHING_ROD, 0, "Ocelot",3);
		caballo = RunnerSkin(Material.SADDLE, 0, "Horse",3);
		
		
		
		tienda.setItem(1, beastskins);
		tienda.setItem(18, creeper);
		tienda.setItem(19, zombie);
		tienda.setItem(20, quitarsb);
		
		tienda.setItem(27, pigman);
		tienda.setItem(28, irongolem);
		tienda.setItem(29, snowgolem);
		
		tienda.setItem(36, blaze);
		tienda.setItem(37, enderman);
		tienda.setItem(38, wskeleton);
		
		
		tienda.setItem(7, runnerskins);
		tienda.setItem(24, cerdo);
		tienda.setItem(25, oveja);
		tienda.setItem(26, quitarsr);
		
		tienda.setItem(33, vaca);
		tienda.setItem(34, aldeano);
		tienda.setItem(35, gallina);
		
		tienda.setItem(42, champiñaca);
		tienda.setItem(43, ocelote);
		tienda.setItem(44, caballo);
	}
	
	public void AbrirTienda(Player player) {
		player.openInventory(tienda);
	}
	
	/**
	 * Lore and rank depend on vipp. Values 1 to 4 add a red line naming that VIP level and store
	 * that rank. Any other value, such as 0 or 5, adds a green line with the configured preciosk
	 * price and the one-use note, and stores 0. For example, pigman with vipp 2 gets red beastskin
	 * + vip2 lore and rango 2.
	 */
	public ItemStack BeastSkin(Material objeto, int durability, String nombrea, int vipp) {
		String nombre = ChatColor.RESET + nombrea;
		ItemStack item = new ItemStack(objeto,1,(short) durability);
		ItemMeta meta = item.getItemMeta();
		if(vipp == 1) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.beastskin + " " + Messages.vip1));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 1);
			return item;
		}else if(vipp == 2) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.beastskin + " "+ Messages.vip2));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 2);
			return item;
		}else if(vipp == 3) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.beastskin + " "+ Messages.vip3));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 3);
			return item;
		}else if(vipp == 4) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.beastskin + " "+ Messages.vip4));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 4);
			return item;
		}else {
			meta.setLore(Arrays.asList(ChatColor.DARK_GREEN + Messages.beastskin, ChatColor.YELLOW + "" + RFTB.main.config.preciosk + " " + Messages.coins, Messages.oneuse));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 0);
			return item;
		}
		
		
	}
	
	/**
	 * Uses the same branches as BeastSkin but with the runner-skin label. Its price line also
	 * reads preciosk, so buyable beast and runner skins show one shared price.
	 */
	public ItemStack RunnerSkin(Material objeto, int durability, String nombrea, int vipp) {
		ItemStack item = new ItemStack(objeto,1,(short) durability);
		ItemMeta meta = item.getItemMeta();
		String nombre = ChatColor.RESET + nombrea;
		if(vipp == 1) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.runnerskin + " " + Messages.vip1));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 1);
			return item;
		}else if(vipp == 2) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.runnerskin + " "+ Messages.vip2));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 2);
			return item;
		}else if(vipp == 3) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.runnerskin + " "+ Messages.vip3));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 3);
			return item;
		}else if(vipp == 4) {
			meta.setLore(Arrays.asList(ChatColor.DARK_RED + Messages.runnerskin + " "+ Messages.vip4));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 4);
			return item;
		}else {
			meta.setLore(Arrays.asList(ChatColor.DARK_GREEN + Messages.runnerskin, ChatColor.YELLOW + "" + RFTB.main.config.preciosk + " " + Messages.coins, Messages.oneuse));
			meta.setDisplayName(nombre);
			item.setItemMeta(meta);
			rango.put(item, 0);
			return item;
		}
	}
	
	//1 VIP-1 //2 VIP-2 //3 VIP-3 //4 VIP-4 //5 MOD //6 ADMIN //0 DEFAULT 
	public static int getPermiso(Player p){
		try {
			if(p.isOp()){
				return 6;
			}else if(p.hasPermission("RFTB.Admin")){
				return 6;
			}else if(p.hasPermission("RFTB.Mod")){
				return 5;
			}else if(p.hasPermission("RFTB.VIP4")){
				return 4;
			}else if(p.hasPermission("RFTB.VIP3")){
				return 3;
			}else if(p.hasPermission("RFTB.VIP2")){
				return 2;
			}else if(p.hasPermission("RFTB.VIP1")){
				return 1;
			}else{
				return 0;
			}
		}catch(Exception ex){
			
		}
		return 0;
	}
}
