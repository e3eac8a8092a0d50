/*
 * Holds the list of loaded arenas and per-player lobby state, and builds the lobby-side views.
 * Players are matched to an arena by its name (ignoring case) or by arena membership, and joining
 * goes through existeArena and then the arena's own EntrarJugador. Arena setup writes one YAML
 * file per arena under plugins/RFTB/Arenas; each setter loads that file, changes its keys and
 * saves it again. The rest fills the sidebar scoreboard from message templates, resets lobby
 * inventories, and builds the shop and map-selector menus, which share one map inventory rebuilt
 * from the arena list on each open.
 */
package me.GalveZo.RFTB3.Arena;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.Economy.Points;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ArenaManager {
	
	/**
	 * Arena order here sets each arena's menu index in the map selector and the order written by
	 * ArenasFile.Guardar.
	 */
	public ArrayList<Arena> arenas = new ArrayList<Arena>();
	/**
	 * Disguise names per player, read only to fill the %beastdisguise% and %runnerdisguise%
	 * scoreboard placeholders here.
	 */
	public HashMap<Player,String> beastskin = new HashMap<Player,String>();
	public HashMap<Player,String> runnerskin = new HashMap<Player,String>();
	public Location spawn = null;
	public ItemStack CheckPoint = null;
	public ItemStack volvercp = null;
	/**
	 * Per-player saved location, dropped when the player joins an arena through EntrarAUnaArena.
	 */
	public HashMap<Player,Location> checkpoint = new HashMap<Player,Location>();
	public String servername = "test";

	
	/**
	 * Returns the first arena in list order whose name matches ignoring case, for example "Forest"
	 * for "forest", or null if none does.
	 */
	public Arena getArena(String arenaname) {
	
		if (arenas.size() < 1) {
			return null;
		}
		
		for (Arena arenalista: arenas) {
			
			if (arenalista.getName().equalsIgnoreCase(arenaname)) {
				
				return arenalista;
				
			}
		}
		
		return null;
		
	}
	
	/**
	 * Returns the first arena whose p collection contains this player, or null, which estaJugando
	 * relies on.
	 */
	public Arena getArena(Player p) {
		
		for (Arena a : arenas) {
			
			if (a.p.contains(p)) {
				return a;
			}
		}
		
		return null;
		
	}
	
	/**
	 * Unknown names only get the arena-not-exist message. Otherwise the player is handed to the
	 * arena, and any checkpoint kept from before is cleared so it does not carry into the new
	 * game.
	 */
	public void EntrarAUnaArena(Player p, String arenaname) {
		
    	if (!existeArena(arenaname)) {
    		p.sendMessage(Messages.arenanotexist); 
    		return;
    	}
    	
    	Arena a = getArena(arenaname);
    	a.EntrarJugador(p);
    	
    	if (checkpoint.containsKey(p)) {
    		checkpoint.remove(p);
    	}
    	
	}
	
	public boolean existeArena(String name) {
		if (getArena(name) != null) {
			return true;
		}else{
			return false;
		}
	}
	
	public boolean estaJugando(Player p) {
		
		if (getArena(p) != null) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Loads any existing file and sets these keys to defaults, so values made earlier by the
	 * config setters are overwritten while other keys stay. The placeholder coordinates are stored
	 * as strings, while the setters below store numbers.
	 */
	public void crearConfig(String arenaname){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("Time", 500);
		yml.set("MaxPlayers", 10);
		yml.set("MinPlayers", 2);
		yml.set("WorldTime", 0);
		
		yml.set("Locations.Lobby.World", "world");
		yml.set("Locations.Lobby.X", "1");
		yml.set("Locations.Lobby.Y", "1");
		yml.set("Locations.Lobby.Z", "1");
		yml.set("Locations.Lobby.Yaw", "1");
		yml.set("Locations.Lobby.Pitch", "1");
		
		yml.set("Locations.Beast.World", "world");
		yml.set("Locations.Beast.X", "1");
		yml.set("Locations.Beast.Y", "1");
		yml.set("Locations.Beast.Z", "1");
		yml.set("Locations.Beast.Yaw", "1");
		yml.set("Locations.Beast.Pitch", "1");
		
		yml.set("Locations.Runners.World", "world");
		yml.set("Locations.Runners.X", "1");
		yml.set("Locations.Runners.Y", "1");
		yml.set("Locations.Runners.Z", "1");
		yml.set("Locations.Runners.Yaw", "1");
		yml.set("Locations.Runners.Pitch", "1");

		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	/**
	 * Stores the player's current world, position and facing as the lobby location; configBestia
	 * and configSalida do the same under the Beast and Runners keys.
	 */
	public void configLobby(String arenaname, Player p){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("Locations.Lobby.World", p.getLocation().getWorld().getName());
		yml.set("Locations.Lobby.X", p.getLocation().getX());
		yml.set("Locations.Lobby.Y", p.getLocation().getY());
		yml.set("Locations.Lobby.Z", p.getLocation().getZ());
		yml.set("Locations.Lobby.Yaw", p.getLocation().getYaw());
		yml.set("Locations.Lobby.Pitch", p.getLocation().getPitch());
		
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	public void configBestia(String arenaname, Player p){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("Locations.Beast.World", p.getLocation().getWorld().getName());
		yml.set("Locations.Beast.X", p.getLocation().getX());
		yml.set("Locations.Beast.Y", p.getLocation().getY());
		yml.set("Locations.Beast.Z", p.getLocation().getZ());
		yml.set("Locations.Beast.Yaw", p.getLocation().getYaw());
		yml.set("Locations.Beast.Pitch", p.getLocation().getPitch());
		
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	public void configSalida(String arenaname, Player p){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("Locations.Runners.World", p.getLocation().getWorld().getName());
		yml.set("Locations.Runners.X", p.getLocation().getX());
		yml.set("Locations.Runners.Y", p.getLocation().getY());
		yml.set("Locations.Runners.Z", p.getLocation().getZ());
		yml.set("Locations.Runners.Yaw", p.getLocation().getYaw());
		yml.set("Locations.Runners.Pitch", p.getLocation().getPitch());
		
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	/**
	 * Each of these setters changes a single key and leaves the rest of the arena file as loaded.
	 */
	public void configMinp(String arenaname, int minp){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("MinPlayers", minp);
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	public void configMaxp(String arenaname, int maxp){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("MaxPlayers", maxp);
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	public void configWorldtime(String arenaname, int WorldTime){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("WorldTime", WorldTime);
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	public void configTime(String arenaname, int time){
		File file = new File("plugins/RFTB/Arenas/" + arenaname + ".yml");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
		yml.set("Time", time);
		try {yml.save(file);} catch (Exception ex) {;}
	}
	
	/**
	 * Replaces the sidebar objective and adds one score per template line. The first line gets the
	 * line count and each later one a score one lower, so a three-line template scores 3, 2, 1 and
	 * shows top to bottom in template order.
	 */
	public void scoreboardLobby(Player p) {
		Scoreboard sb = p.getScoreboard();
		Objective o = sb.getObjective(DisplaySlot.SIDEBAR);
		o.unregister();
		o = sb.registerNewObjective("RFTB", "Lobby");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		String title = Messages.sbtitle;
		if (title.contains("%player%")) {
			title = title.replace("%player%", p.getName());
		}
		o.setDisplayName(title);		//nombre del scoreboard
		int n = Messages.sblobby.size();
		for(String s : Messages.sblobby) {
			if (s.contains("%money%")) {
					s = s.replace("%money%", Points.getPuntos(p) +"");
			}
			if (s.contains("%online%")) {
				s = s.replace("%online%", Bukkit.getOnlinePlayers().size()+"");
			}
			if (s.contains("%player%")) {
				s = s.replace("%player%", p.getName());
			}
			// Rank text comes from getRango, so its permission order decides which label shows.
			if (s.contains("%rank%")) { 
				s = s.replace("%rank%", getRango(p));
			}
			if (s.contains("%beastdisguise%")) {
				if (beastskin.containsKey(p)) {
					s = s.replace("%beastdisguise%", beastskin.get(p));
				}else{
					s = s.replace("%beastdisguise%", Messages.noselected);
				}
			}
			if (s.contains("%runnerdisguise%")) { 
				if (runnerskin.containsKey(p)) {
					s = s.replace("%runnerdisguise%", runnerskin.get(p));
				}else{
					// The trailing space keeps this line's text different from a beast line that
					// also shows the fallback. Sidebar entries with equal text share one score, so
					// without it one of the lines would vanish.
					s = s.replace("%runnerdisguise%", Messages.noselected + " ");
				}
			}
			s = ChatColor.translateAlternateColorCodes('&', s);
			o.getScore(s).setScore(n);
			n--;
		}
	}
	
	/**
	 * Builds the checkpoint item and then the return-to-checkpoint item, so calling this sets both
	 * fields.
	 */
	public void CargarCheckPoint() { 
		CheckPoint = new ItemStack(Material.BEACON);
		ItemMeta meta = CheckPoint.getItemMeta();
		meta.setDisplayName(Messages.CheckPoint);
		CheckPoint.setItemMeta(meta);
		VolverCheckPoint();
	}
	
	public void VolverCheckPoint() { 
		volvercp = new ItemStack(Material.NETHER_STAR);
		ItemMeta imeta = volvercp.getItemMeta();
		imeta.setDisplayName(Messages.volCP);
		volvercp.setItemMeta(imeta);
	}
	
	/**
	 * Adds a new Arena for the name unless the list already holds one that Arena's equals treats
	 * as the same.
	 */
	public void LeerArena(String name) {
		Arena arena = new Arena(name);
		if (!this.arenas.contains(arena)) {
			this.arenas.add(arena);
		}
	}
	
	/**
	 * Clears inventory and armour, then places only the lobby items whose use value is 1. Their
	 * dondeva positions are 1-based, so a position of 1 lands in slot 0.
	 */
	public void inventarioLobby(Player p){
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		for(ItemStack item: Lobbyitems.itemslobby){
			if (Lobbyitems.use.get(item) == 1) {
				p.getInventory().setItem(Lobbyitems.dondeva.get(item)-1, item);
			}
		}
		p.setFlying(false);
		p.setAllowFlight(false);
		p.setGameMode(GameMode.ADVENTURE);
		p.setHealth(20.0);
		p.setFoodLevel(20);
		p.setFireTicks(0);
	}
	
	public ItemStack libro = null; 
	public ItemStack kits = null; 
	public ItemStack skins = null; 
	public ItemStack mapa = null; 
	public ItemStack salir = null; 
	public ItemStack lobby = null;
	
	/**
	 * Sets the six named lobby items; these fields stay null until this runs.
	 */
	public void CargarInventarioLobby() {
		
		libro = new ItemStack(Material.BOOK);
		ItemMeta metal = libro.getItemMeta();
		metal.setDisplayName(ChatColor.GREEN + "Shop");
		libro.setItemMeta(metal);
		kits = new ItemStack(Material.FEATHER);
		ItemMeta metak = kits.getItemMeta();
		metak.setDisplayName(ChatColor.GREEN + "Skills");
		kits.setItemMeta(metak);
		skins = new ItemStack(Material.SKULL_ITEM,1,(short)1);
		ItemMeta metas = skins.getItemMeta();
		metas.setDisplayName(ChatColor.GREEN + "Skins");
		skins.setItemMeta(metas);
		mapa = new ItemStack(Material.PAPER);
		ItemMeta metam = mapa.getItemMeta();
		metam.setDisplayName(ChatColor.GREEN + "Map Selector");
		mapa.setItemMeta(metam);
		salir = new ItemStack(Material.COMPASS);
		ItemMeta metab = salir.getItemMeta();
		metab.setDisplayName(ChatColor.RED + "Leave RFTB");
		salir.setItemMeta(metab);
		lobby = new ItemStack(Material.NETHER_STAR);
		ItemMeta metalo = lobby.getItemMeta();
		metalo.setDisplayName(ChatColor.GREEN + "Travel");
		lobby.setItemMeta(metalo);
	}

	/**
	 * Opens a fresh 27-slot menu titled with the shop item's display name, holding the disguise
	 * and skill items at their 1-based dondeva positions.
	 */
	public void abrirInventarioTienda(Player p) {
		Inventory open = Bukkit.createInventory(null, 9*3, Lobbyitems.shop.getItemMeta().getDisplayName());
		open.setItem(Lobbyitems.dondeva.get(Lobbyitems.disguises)-1, Lobbyitems.disguises);
		open.setItem(Lobbyitems.dondeva.get(Lobbyitems.skills)-1, Lobbyitems.skills);
		p.openInventory(open);
	}
	
	/**
	 * Shared map-selector menu, built lazily and reused for every player who opens it.
	 */
	Inventory inv = null;
	/**
	 * Gives each arena its index in list order, starting at 0, before asking it to refresh its
	 * menu item. It then puts the return-to-lobby head in slot 26, the last of the 27 slots.
	 */
	public void crearSelecMapa() {
		inv = Bukkit.createInventory(null, 9*3, Lobbyitems.maps.getItemMeta().getDisplayName());
		int numi = 0;
		for (Arena ar : arenas) {
			ar.numeroi = numi;
			ar.actualizarItemMenu();
			numi++;
		}
		ItemStack sta = new ItemStack(Material.SKULL_ITEM,1,(short) 3);
		ItemMeta met = sta.getItemMeta();
		met.setDisplayName(Messages.returnrftblobby);
		sta.setItemMeta(met);
		SkullMeta smeta = (SkullMeta) sta.getItemMeta();
	    smeta.setOwner("ExampleOwner");
	    sta.setItemMeta(smeta);
		inv.setItem(26, sta);
	}
	
	/**
	 * Creates the menu if needed, empties it, and repeats the steps of crearSelecMapa so the menu
	 * matches the current arena list.
	 */
	public void actualizarSelecMapa() {
		if(inv == null) {
			crearSelecMapa();
		}
		inv.clear();
		int numi = 0;
		for (Arena ar : arenas) {
			ar.numeroi = numi;
			ar.actualizarItemMenu();
			numi++;
		}
		ItemStack sta = new ItemStack(Material.SKULL_ITEM,1,(short) 3);
		ItemMeta met = sta.getItemMeta();
		met.setDisplayName(Messages.returnrftblobby);
		sta.setItemMeta(met);
		SkullMeta smeta = (SkullMeta) sta.getItemMeta();
	    smeta.setOwner("ExampleOwner");
	    sta.setItemMeta(smeta);
		inv.setItem(26, sta);
	}
	
	/**
	 * Refreshes the menu right before opening it, so arenas added since the last open appear.
	 */
	public void SelectorMapa(Player p) {
		if(inv == null) {
			crearSelecMapa();
		}
		actualizarSelecMapa();
		p.openInventory(inv);
	}
	
	/**
	 * Checks ranks from highest to lowest, operator first and then Admin, Mod and VIP4 down to
	 * VIP1, and returns the first label that applies. A player with no rank gets a red-coloured
	 * run of spaces.
	 */
	public String getRango(Player p) {
		if (p.isOp()) {
			return Messages.op;
		}
		
		if (p.hasPermission("RFTB.Admin")) {
			return Messages.admin;
		}
		
		if (p.hasPermission("RFTB.Mod")) {
			return Messages.mod;
		}
		
		if (p.hasPermission("RFTB.VIP4")) {
			return Messages.vip4;
		}
		
		if (p.hasPermission("RFTB.VIP3")) {
			return Messages.vip3;
		}
		
		if (p.hasPermission("RFTB.VIP2")) {
			return Messages.vip2;
		}
		
		if (p.hasPermission("RFTB.VIP1")) {
			return Messages.vip1;
		}
		
		return ChatColor.RED + "     ";
	}

	/**
	 * True for an operator or for anyone holding any of the six rank permissions that getRango
	 * checks.
	 */
	public boolean EntrarArenaLlena(Player p) {
		
		if (p.hasPermission("RFTB.VIP1") || p.hasPermission("RFTB.VIP2") || p.hasPermission("RFTB.VIP3") || p.hasPermission("RFTB.VIP4") || p.hasPermission("RFTB.Mod") || p.hasPermission("RFTB.Admin") || p.isOp()) {
			
			return true;

		}
		
		return false;
	}
}
