/*
 * Handles the Bukkit player events that tie players to the plugin's arenas and lobby. Deaths,
 * respawns and joins send players to RFTB.main.ama.spawn with the lobby scoreboard and inventory,
 * and quits remove the player from any arena and kick them. Inside arenas it blocks commands,
 * building, drops and some damage, keeps checkpoints in the shared RFTB.main.ama.checkpoint map,
 * and serves chests from a per-arena copy of their contents. Signs stored in an arena's carteles
 * list act as join buttons, and inventory-click handlers run the map selector, the skin shop and
 * the kits shop. Several handlers receive the same PlayerInteractEvent or InventoryClickEvent, and
 * each filters by action, held item or inventory title.
 */
package me.GalveZo.RFTB3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.Economy.Points;
import me.GalveZo.RFTB3.Shop.Disfraces;
import me.GalveZo.RFTB3.Shop.Disguises;
import me.GalveZo.RFTB3.Utilities.Bars;
import me.GalveZo.RFTB3.Utilities.Tags;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Events implements Listener {
	
	ArrayList<String> cp= new ArrayList<>();
	/**
	 * Holds the most recently scheduled respawn task; each death overwrites it with a new one.
	 */
	BukkitRunnable muere= null;
	BukkitRunnable retardo= null;
	BukkitRunnable chp= null;
	
	/**
	 * Wipes drops, XP and the death message, then forces a respawn one tick later. If the player
	 * was in an arena, it also credits the killer and broadcasts the death to arena.p according to
	 * the dead player's role.
	 */
	@EventHandler
	public void AlMorir(PlayerDeathEvent e){
		final Player player=e.getEntity();
		e.setDeathMessage(null);
		e.setDroppedExp(0);
		e.getDrops().clear();
		// A stored checkpoint never survives a death, so the respawned player cannot jump back to
		// an old spot.
		if(RFTB.main.ama.checkpoint.containsKey(player)){
			RFTB.main.ama.checkpoint.remove(player);
		}
		muere = new BukkitRunnable(){
			@Override
			public void run() {
				player.spigot().respawn();
				RFTB.main.ama.scoreboardLobby(player);
				player.teleport(RFTB.main.ama.spawn);
				player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 2);
				Bars.setBar(player, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
			}
		};
		// Delayed by one tick so the respawn and lobby reset happen after the death event has
		// finished.
		muere.runTaskLater(RFTB.main, 1);
		// Players outside any arena get only the lobby reset scheduled above.
		if(RFTB.main.ama.getArena(player)==null)return;
		Arena arena=RFTB.main.ama.getArena(player);
		// When esBestia reports the dead player, muereBestia runs before salirSINTP removes them
		// from the arena. A killer earns puntosmataralabestia.
		if(arena.esBestia(player)){
			arena.muereBestia();
			arena.salirSINTP(player);
			if(player.getKiller()!=null){
				Points.darPuntos(player.getKiller(), RFTB.main.config.puntosmataralabestia);
				for(Player p:arena.p){
					p.sendMessage(Messages.muerebestiaporcorredor.replace("%p%", player.getKiller().getName()));
				}
				}
			else{for(Player p:arena.p){
				p.sendMessage(Messages.muerebestia);
			}}
		}
		else{
			if(player.getKiller()==null){
				for(Player p:arena.p){
					p.sendMessage(Messages.muerecorredor.replace("%p%",player.getName() ));
				}
			}
			else{
				// Points go to whoever Bukkit reports as the killer; the code does not check that
				// the killer is the beast.
				player.getKiller().playSound(player.getKiller().getLocation(),Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 6, 1);
				Points.darPuntos(player.getKiller(), RFTB.main.config.puntosmatarcorredor);
			
				for(Player p:arena.p){
					p.sendMessage(Messages.muerecorredorporbestia.replace("%p%",player.getName() ));
				}
			}
			// muereCorredor is called while the player is still in the arena, and salirSINTP runs
			// only after it.
			arena.muereCorredor(player);
			arena.salirSINTP(player);
		}
	}
	
	@EventHandler
	public void AlRespawnear(PlayerRespawnEvent e){
		Player player=e.getPlayer();
		player.teleport(RFTB.main.ama.spawn);
		player.getInventory().clear();
		RFTB.main.ama.scoreboardLobby(player);
		RFTB.main.ama.inventarioLobby(player);
	}
	
	@EventHandler
	public void PreComando(PlayerCommandPreprocessEvent e){
		Player player=e.getPlayer();
		if(e.getMessage().startsWith("/rftb")||e.getMessage().startsWith("/RFTB"))return;
		if(!RFTB.main.ama.estaJugando(player)||!RFTB.main.ama.getArena(player).jugando)return;
		for(String comando:RFTB.main.config.comandos){
			if(e.getMessage().startsWith(comando))return;
		}
		e.setCancelled(true);
		player.sendMessage(Messages.denycommand);
	}

	/**
	 * LOWEST priority makes this run before listeners registered at higher priorities for the same
	 * join.
	 */
	@EventHandler(priority=EventPriority.LOWEST)
	public void AlEntrar(PlayerJoinEvent e){
		e.setJoinMessage(null);
		final Player player=e.getPlayer();
		player.setHealth(20);
		player.setLevel(0);
		player.setExp(0);
		// Each joining player gets a fresh scoreboard with a sidebar objective before the lobby
		// scoreboard and team registration are applied to it.
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective o = sb.registerNewObjective("RFTB", "Lobby");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		e.getPlayer().setScoreboard(sb);
		RFTB.main.ama.scoreboardLobby(player);
		RFTB.main.teams.registrarLosEquipos(player);
		RFTB.main.teams.cargarPlayers(player);
		RFTB.main.teams.agregarAlLobby(player);
		// Any exception from teleporting to the configured spawn is reported to the player as a
		// broken lobby location instead of aborting the join.
		try{player.teleport(RFTB.main.ama.spawn);}catch(Exception ex){
			player.sendMessage(ChatColor.RED+"The lobby server location is break!!!!!");
			player.sendMessage(ChatColor.RED+"Use '/rftb config lobby'");}
		RFTB.main.ama.inventarioLobby(e.getPlayer());
		player.setFoodLevel(20);
		player.setFlying(false);
		player.setAllowFlight(false);
		player.setGameMode(GameMode.ADVENTURE);
		// Twenty ticks later, the teleport, lobby inventory, food, boss bar and adventure mode are
		// applied again, so they still hold if anything changed them during the first second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(RFTB.main, new Runnable(){
			@Override
			public void run(){
				try{player.teleport(RFTB.main.ama.spawn);}catch(Exception ex){
					player.sendMessage(ChatColor.RED+"The lobby server location is break!!!!!");
					player.sendMessage(ChatColor.RED+"Use '/rftb config lobby'");}
					RFTB.main.ama.inventarioLobby(e.getPlayer());
					player.setFoodLevel(20);
					Bars.setBar(player, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);

				player.setFlying(false);
				player.setAllowFlight(false);
				player.setGameMode(GameMode.ADVENTURE);
			}
		},20L);

	}
		
	
	/**
	 * Maps each player to the chest copy they currently have open. It lets the close handler play
	 * the close sound only for those inventories.
	 */
	public HashMap<Player, Inventory> abierto = new HashMap<Player, Inventory>();
	@EventHandler
	public void AlInteractuarCofre(PlayerInteractEvent e){
		if(e.getAction()!=Action.RIGHT_CLICK_BLOCK)return;
		Player player=e.getPlayer();
		if(e.getClickedBlock().getType()==Material.CHEST){
			if((player.hasPermission("RFTB.Admin")||player.isOp())&&RFTB.main.ama.getArena(player)==null)return;
			e.setCancelled(true);
			if(RFTB.main.ama.getArena(player)==null)return;
			Arena arena=RFTB.main.ama.getArena(player);
			if(arena.cofreusado.containsKey(e.getClickedBlock())){
				player.openInventory(arena.cofreusado.get(e.getClickedBlock()));
				abierto.put(player, arena.cofreusado.get(e.getClickedBlock()));
				player.playSound(player.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1);
			}
			else{
				Chest cofre=(Chest)e.getClickedBlock().getState();
				Inventory inv=null;
				// A chest with any horizontally adjacent chest gets a 54-slot copy, and any other
				// gets 27 slots.
				if(cofreDoble(e.getClickedBlock().getLocation())){inv=Bukkit.createInventory(null, 54);}
				if(inv==null){inv=Bukkit.createInventory(null, 27);}
				int i=0;
				// Copies slot by slot. An exception from setItem, such as an index past the copy's
				// size, is ignored for that slot.
				for(ItemStack items:cofre.getInventory().getContents()){
					try{ inv.setItem(i, items);}catch(Exception e1){}
					i++;
				}
				arena.cofreusado.put(e.getClickedBlock(), inv);
				player.openInventory(arena.cofreusado.get(e.getClickedBlock()));
				abierto.put(player, arena.cofreusado.get(e.getClickedBlock()));
				player.playSound(player.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1);
			}
			}
		else{return;}	
	}
	@EventHandler
	public void cerrarInventario(InventoryCloseEvent e){
		Player player=(Player)e.getPlayer();
		if(abierto.containsKey(player)){
			player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 1, 1);
			abierto.remove(player);
		}
	}
		
	/**
	 * Checks the four blocks at the same height east, west, south and north. For a chest at (10,
	 * 64, 5), a chest at (11, 64, 5) returns true. Any Chest block state counts, and blocks above
	 * or below are not checked.
	 */
	public boolean cofreDoble(Location loc){
		if((new Location(loc.getWorld(),loc.getBlockX()+1,loc.getBlockY(),loc.getBlockZ()).getBlock().getState()instanceof Chest)||
				(new Location(loc.getWorld(),loc.getBlockX()-1,loc.getBlockY(),loc.getBlockZ()).getBlock().getState()instanceof Chest)||
				(new Location(loc.getWorld(),loc.getBlockX(),loc.getBlockY(),loc.getBlockZ()+1).getBlock().getState()instanceof Chest)||
				(new Location(loc.getWorld(),loc.getBlockX(),loc.getBlockY(),loc.getBlockZ()-1).getBlock().getState()instanceof Chest)){
			return true;
		}
		return false;
	}
	@EventHandler
	public void AlDañarse(EntityDamageEvent e){
		if(!(e.getEntity() instanceof Player))return;
		Player player=(Player)e.getEntity();
		if(!RFTB.main.ama.estaJugando(player)){e.setCancelled(true);return;}
		if(e.getCause()==EntityDamageEvent.DamageCause.FALL)e.setCancelled(true);
		if(RFTB.main.ama.getArena(player).invencible)e.setCancelled(true);
		if(RFTB.main.ama.getArena(player)==null)return;
			Arena arena=RFTB.main.ama.getArena(player);
			if(!arena.jugando)return;
			if(arena.empieza<-10&&arena.empieza>-25){if(arena.bestia==player)e.setCancelled(true);}
		
	}
	
	@EventHandler
	public void AlRomper(BlockBreakEvent e){
		Player player=e.getPlayer();
		if(RFTB.main.ama.estaJugando(player)&&!e.isCancelled()){
			e.setCancelled(true);
			return;
		}
		if(!(player.hasPermission("RFTB.Build")|| player.isOp())){
			e.setCancelled(true);return;
		}
		for(Arena arenas:RFTB.main.ama.arenas){
			if(arenas.carteles.contains(e.getBlock().getLocation())){
				arenas.carteles.remove(e.getBlock().getLocation());
				e.getPlayer().sendMessage(Messages.signdeleted);
				arenas.actualizarConfigCarteles();
			}
		}
	}
	public HashMap<Block, Integer> esdekit= new HashMap<>();
	
	@EventHandler
	public void AlCambiarBloque(EntityChangeBlockEvent e){
		if(e.getTo()==Material.WOOL){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void AlCheckpoint(PlayerInteractEvent e){
		final Player player=e.getPlayer();
		if(!RFTB.main.ama.estaJugando(player))return;
		Action a= e.getAction();
		ItemStack is = e.getItem();
		if(a==Action.PHYSICAL||is==null||is.getType()==Material.AIR)return;
		if(a==Action.LEFT_CLICK_AIR||a==Action.LEFT_CLICK_BLOCK)return;
		// Only the material is compared here, not the item meta, so any item of that type triggers
		// a checkpoint.
		if(player.getInventory().getItemInMainHand().getType()!=RFTB.main.ama.CheckPoint.getType())return;
		if(RFTB.main.ama.getArena(player)==null)return;
		// Outside a running game the click is still cancelled and the player gets the denial
		// message instead.
		if(!RFTB.main.ama.getArena(player).jugando){e.setCancelled(true);player.sendMessage(Messages.denycp);return;}
		e.setCancelled(true);
		player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
		player.sendMessage(Messages.cpset);
		player.sendMessage(Messages.cphtr);
		RFTB.main.ama.checkpoint.put(player, player.getLocation());
		Tags tag= new Tags(player.getName(), player.getLocation(), RFTB.main.ama.getArena(player).p);
		RFTB.main.ama.getArena(player).tag.add(tag);
		tag.show();
		if(player.getInventory().getItemInMainHand().getAmount()==1)
		player.getInventory().setItemInMainHand(RFTB.main.ama.volvercp);	
		else{player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount()-1);}
	}
	
	@EventHandler
	public void AlConstruir(BlockPlaceEvent e){
		Player player=e.getPlayer();
		if(RFTB.main.ama.estaJugando(player)){e.setCancelled(true);return;}
		if(!player.hasPermission("RFTB.Admin"))
		e.setCancelled(true);
	}

	@EventHandler
	public void AlInteractuarCheckPoint(PlayerInteractEvent e){
		Player player=e.getPlayer();
		if(!RFTB.main.ama.estaJugando(player))return;
		Action a= e.getAction();
		ItemStack is = e.getItem();
		if(a==Action.PHYSICAL||is==null||is.getType()==Material.AIR)return;
		if(a==Action.RIGHT_CLICK_AIR||a==Action.RIGHT_CLICK_BLOCK)return;
		if(is.isSimilar(RFTB.main.ama.volvercp)||is.isSimilar(RFTB.main.ama.CheckPoint)){
			// Nether stars are removed from the inventory before the checkpoint lookup, so they
			// are gone even when no checkpoint exists.
			if(is.isSimilar(RFTB.main.ama.volvercp)){player.getInventory().remove(Material.NETHER_STAR);}
			if(!RFTB.main.ama.checkpoint.containsKey(player)){
				player.sendMessage(Messages.nohavecp);
				return;
			}
			player.teleport(RFTB.main.ama.checkpoint.get(player));
			RFTB.main.ama.checkpoint.remove(player);
			player.playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 30, 0.7f);
		}
	}

	@EventHandler
	public void alSalirDelServer(PlayerQuitEvent e){
		e.setQuitMessage(null);
		Player player=e.getPlayer();
		if(RFTB.main.ama.getArena(player)!=null){
			Arena arena=RFTB.main.ama.getArena(player);
			arena.salirSINTP(player);
		}
		Bars.removeBar(player);
		player.kickPlayer("");
	}

	/**
	 * Holds the sign most recently registered by AlCrearCartel.
	 */
	Sign cartel=null;
	@EventHandler
	public void AlCrearCartel(SignChangeEvent e) throws IOException{
		Player player=e.getPlayer();
		if(!(player.hasPermission("RFTB.Mod")))
			return;//no tiene permisos
		if(e.getLine(0).equalsIgnoreCase("[RFTB]")){
			String name = e.getLine(1);
				Arena sala=RFTB.main.ama.getArena(name);
				if(sala==null){RFTB.log.info(""+name);//no exite la sala
					player.sendMessage(Messages.arenanotexist);
					return;}
				if(!sala.preparada){ player.sendMessage(Messages.primeroconfig);
				return;}//falta la configuracion de la sala
				cartel=(Sign)e.getBlock().getLocation().getBlock().getState(); 
				sala.carteles.add(cartel.getLocation());
				sala.actualizarConfigCarteles();
				// The text refresh waits one tick because Bukkit writes the typed lines to the
				// sign after this event, which would overwrite an immediate update.
				new BukkitRunnable(){
					@Override
					public void run() {
						sala.ActualizarCarteles();	
					}
				}.runTaskLater(RFTB.main,1);
		}
	}
	@EventHandler
	public void AlInteractuarCartel(PlayerInteractEvent e){
		if(e.getAction()!=Action.RIGHT_CLICK_BLOCK)return;
		Player player=e.getPlayer();
		if(e.getClickedBlock().getState() instanceof Sign){
			for(Arena arena:RFTB.main.ama.arenas){
				if(arena.carteles.contains(e.getClickedBlock().getLocation())){
					arena.EntrarJugador(player);
					return;
				}
			}
		}
	}
	@EventHandler
	public void AlInteractuar(PlayerInteractEvent e){
		final Player player=e.getPlayer();

		if(e.getClickedBlock()!=null&&e.getClickedBlock().getType()==Material.FIRE){
			if(RFTB.main.ama.estaJugando(e.getPlayer())){
				e.setCancelled(true);return;	
			}
		}
		if(e.getAction()!=Action.RIGHT_CLICK_BLOCK&&e.getAction()!=Action.RIGHT_CLICK_AIR)return;

		if (e.getPlayer().getInventory().getItemInMainHand().getType()==Material.BEACON)
		{
			e.setCancelled(true);
			return;
		}

		if(player.getInventory().getItemInMainHand().isSimilar(Lobbyitems.maps)){
			e.setCancelled(true);
			RFTB.main.ama.SelectorMapa(player);
			return;
		}
		if(player.getInventory().getItemInMainHand().isSimilar(Lobbyitems.shop)){
			RFTB.main.ama.abrirInventarioTienda(player);
			return;	
		}
		// The lookup relies on ItemStack equality, so the held stack must match the key exactly,
		// including its amount.
		if(Lobbyitems.comandoqueejecuta.containsKey(player.getInventory().getItemInMainHand())){
			// A command text of "null" makes the item do nothing. "server hub" becomes
			// volverLobby(player, "hub"), and any other text is sent as chat with a leading slash,
			// so it runs as that player's command.
			if(Lobbyitems.comandoqueejecuta.get(player.getInventory().getItemInMainHand()).equalsIgnoreCase("null")){
				e.setCancelled(true);return;
			}
			e.setCancelled(true);
			if(Lobbyitems.comandoqueejecuta.get(player.getInventory().getItemInMainHand()).startsWith("server ")){
				RFTB.main.volverLobby(player,Lobbyitems.comandoqueejecuta.get(player.getInventory().getItemInMainHand()).replace("server ",""));
				return;
			}
			player.chat("/"+Lobbyitems.comandoqueejecuta.get(player.getInventory().getItemInMainHand()));
			return;
		}
	}

	@EventHandler
	public void alClickearInventario(InventoryClickEvent e){
		if(!e.getInventory().getName().equalsIgnoreCase(Lobbyitems.maps.getItemMeta().getDisplayName()))return;
		Player player=(Player)e.getWhoClicked();
		e.setCancelled(true);
		if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR||!e.getCurrentItem().hasItemMeta())return;
		if(e.getCurrentItem().getType()==Material.SKULL_ITEM){
			Bukkit.getServer().dispatchCommand(player, "rftb leave");
			return;
		}
		String name=e.getCurrentItem().getItemMeta().getDisplayName().replace(ChatColor.RESET+"", "");
		Bukkit.dispatchCommand(player, "rftb join "+name);
	}
	
	@EventHandler
	public void alClickInventarioTiendaBestia(InventoryClickEvent e){
		if(!e.getInventory().getName().equals(RFTB.main.tiendabestia.tienda.getTitle()))return;
		final Player player=(Player) e.getWhoClicked();
		e.setCancelled(true);
		if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR||!e.getCurrentItem().hasItemMeta())return;
		if(e.getCurrentItem().getType()==Material.BARRIER){
			if(e.getCurrentItem().isSimilar(RFTB.main.tiendabestia.quitarsb)){
				if(RFTB.main.ama.beastskin.containsKey(player))
				RFTB.main.ama.beastskin.remove(player);
				player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
				RFTB.main.ama.scoreboardLobby(player);
				return;
			}
			if(e.getCurrentItem().isSimilar(RFTB.main.tiendabestia.quitarsr)){
				if(RFTB.main.ama.runnerskin.containsKey(player))
				RFTB.main.ama.runnerskin.remove(player);
				player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
				RFTB.main.ama.scoreboardLobby(player);
				return;
			}
		}
		if(!e.getCurrentItem().getItemMeta().hasLore())return;		
		// The first lore line decides the skin role. tiendabestia.rango gives the level the item
		// needs. If the player's level from Disfraces.getPermiso is below it, the purchase is
		// refused. A level above 0 gives the skin for free, and 0 or less costs config.preciosk
		// points. For example, with rango 0 and a price of 100, a player with 150 points pays 100,
		// and one with 80 is refused.
		if(e.getCurrentItem().getItemMeta().getLore().get(0).contains(Messages.beastskin)){
			if(Disfraces.getPermiso(player)<RFTB.main.tiendabestia.rango.get(e.getCurrentItem())){player.sendMessage(Messages.nopermisos);player.closeInventory();return;}
			if(RFTB.main.tiendabestia.rango.get(e.getCurrentItem())>0){
				RFTB.main.ama.beastskin.put(player, e.getCurrentItem().getItemMeta().getDisplayName().replace(ChatColor.RESET+"",""));
				RFTB.main.ama.scoreboardLobby(player);
				player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
				return;
			}
			else{
				if (Points.getPuntos(player)>=RFTB.main.config.preciosk){
					Points.quitarPuntos(player, RFTB.main.config.preciosk);
					RFTB.main.ama.beastskin.put(player, e.getCurrentItem().getItemMeta().getDisplayName().replace(ChatColor.RESET+"",""));
					RFTB.main.ama.scoreboardLobby(player);
					player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
					player.closeInventory();
					return;
				}
				else{
					player.sendMessage(Messages.notenoughmoney);
					player.closeInventory();
					return;
				}
			}
		}
		else if(e.getCurrentItem().getItemMeta().getLore().get(0).contains(Messages.runnerskin)){
			if(Disfraces.getPermiso(player)<RFTB.main.tiendabestia.rango.get(e.getCurrentItem())){player.sendMessage(Messages.nopermisos);player.closeInventory();return;}
			if(RFTB.main.tiendabestia.rango.get(e.getCurrentItem())>0){
				RFTB.main.ama.runnerskin.put(player, e.getCurrentItem().getItemMeta().getDisplayName().replace(ChatColor.RESET+"",""));
				RFTB.main.ama.scoreboardLobby(player);
				player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
				return;
			}
			else{
				if (Points.getPuntos(player)>=RFTB.main.config.preciosk){
					Points.quitarPuntos(player, RFTB.main.config.preciosk);
					RFTB.main.ama.runnerskin.put(player, e.getCurrentItem().getItemMeta().getDisplayName().replace(ChatColor.RESET+"",""));
					RFTB.main.ama.scoreboardLobby(player);
					player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
					player.closeInventory();
					return;
				}
				else{
					player.sendMessage(Messages.notenoughmoney);
					player.closeInventory();
					return;
				}
			}
		}
		else{
			// Items whose first lore line names neither role only produce a placeholder message.
			player.sendMessage(ChatColor.RED+"...");
			return;
		}
	}


	@EventHandler
	public void alClickInventario(InventoryClickEvent e){
		Player player=(Player) e.getWhoClicked();
		ItemStack item=e.getCurrentItem();
		if(item==null||item.getType()==Material.AIR)return;
		if(item.isSimilar(Lobbyitems.disguises)){
			e.setCancelled(true);
			RFTB.main.tiendabestia.AbrirTienda(player);
			return;
		}
		if(item.isSimilar(Lobbyitems.skills)){
			e.setCancelled(true);
			RFTB.main.kits.AbrirTienda(player);
			return;
		}
		if(player.getGameMode()!=GameMode.CREATIVE)
		if(RFTB.main.ama.estaJugando(player)!=true)
		e.setCancelled(true);
		return;
	}

	@EventHandler
	public void AlDropear(PlayerDropItemEvent e){
		Player player=e.getPlayer();
		if(player.getGameMode()!=GameMode.CREATIVE)
		e.setCancelled(true);
	}

	@EventHandler
	public void AlMoverse(PlayerMoveEvent e){
		Player player=e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		if(from.getBlockY() != to.getBlockY())
		if(player.getLocation().getBlockY()<=-25){
			if(!RFTB.main.ama.estaJugando(player))
			try{player.teleport(RFTB.main.ama.spawn);}catch(Exception ex){}
			else{
				if(RFTB.main.ama.getArena(player)!=null){
					Arena arena=RFTB.main.ama.getArena(player);
					if(!arena.enjuego){player.teleport(arena.lobbyl);return;}
					if(arena.estaacabando){player.teleport(arena.salidal);return;}
					if(!arena.jugando){
						if(arena.bestia==player){player.teleport(arena.bestial);return;}
						player.teleport(arena.lobbyl);
						return;
					}
					// This is the same -25 to -10 window in which the beast is immune to damage.
					// The beast returns to bestial and runners go to salidal.
					if(arena.jugando&&arena.empieza<-10&&arena.empieza>-25){
						if(arena.bestia==player){player.teleport(arena.bestial);return;}
						player.teleport(arena.salidal);
						return;
					}
					if(RFTB.main.ama.checkpoint.containsKey(player)){
						// Only a held volvercp item causes nether stars to be removed, so a player
						// who fell keeps an unused CheckPoint item.
						if(player.getInventory().contains(RFTB.main.ama.volvercp)){player.getInventory().remove(Material.NETHER_STAR);}
						player.teleport(RFTB.main.ama.checkpoint.get(player));
						RFTB.main.ama.checkpoint.remove(player);
						player.playSound(player.getLocation(), Sound.ENTITY_BAT_TAKEOFF, 30, 0.7f);
						return;
					}
					player.damage(10000);return;
				}
			}
		}
	}
	
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e){
		Player player=e.getPlayer();
		if(e.getTo()==RFTB.main.ama.spawn){
			RFTB.main.ama.inventarioLobby(player);
			for(PotionEffect efects:player.getActivePotionEffects()){
				player.removePotionEffect(efects.getType());
			}
			new BukkitRunnable(){
				@Override
				public void run() {
					Disguises.QuitarDisfraz(player);
				}
			}.runTaskLater(RFTB.main, 2);
		}
	}

	@EventHandler
	public void alClickInventarioTiendaKits(InventoryClickEvent e){
		if(!e.getInventory().getName().equals(RFTB.main.kits.tienda.getTitle()))return;
		Player player=(Player) e.getWhoClicked();
		e.setCancelled(true);
		if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR||!e.getCurrentItem().hasItemMeta())return;
		if(!e.getCurrentItem().getItemMeta().hasLore())return;		
		if(e.getCurrentItem().isSimilar(RFTB.main.kits.paseb)){
			if (Points.getPuntos(player)>=50){
				if(!RFTB.main.kits.tienepasebestia.containsKey(player))
					RFTB.main.kits.tienepasebestia.put(player,""+player.getName());
				player.sendMessage(Messages.buypaseb);
				player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
				player.closeInventory();}
			else{
				player.sendMessage(Messages.notenoughmoney);
				return;}
		}
	}
}
