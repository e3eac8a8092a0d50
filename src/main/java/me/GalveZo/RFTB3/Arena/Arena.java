/*
 * Runs one named arena for a chase round. Players wait in a lobby and a start countdown runs. At
 * its end one player becomes the beast: runners are released first, then the beast, and a timed
 * chase ends in a win sequence. All state sits in public fields: player lists, phase flags and the
 * counters empieza, tiempo and acabando. cuentaCheckStart, cuentaEnJuego and the two win
 * countdowns each advance one step per call. Cuenta is set as a phase marker: 1 when the countdown
 * begins, 2 once the beast is released, 0 when idle or finished. Setup is read from a per-arena
 * YAML file by cargarArena, and signs, glass and the menu item are redrawn from the same state.
 */
package me.GalveZo.RFTB3.Arena;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.Economy.Points;
import me.GalveZo.RFTB3.RFTB;
import me.GalveZo.RFTB3.Shop.Disfraces;
import me.GalveZo.RFTB3.Shop.Disguises;
import me.GalveZo.RFTB3.Utilities.Bars;
import me.GalveZo.RFTB3.Utilities.Tags;
import me.GalveZo.RFTB3.Utilities.TitleBar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Difficulty;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Arena {
	
	/**
	 * Doubles as the YAML file name under plugins/RFTB/Arenas and as the %map%/%arena% text.
	 */
	private String name = "default";
	
	/**
	 * Loading failures do not escape the constructor: any exception, such as the
	 * IllegalStateException for an unloaded world, leaves preparada false, so EntrarJugador turns
	 * players away with the noconfig message.
	 */
	public Arena ( String nombre )
	{
		name = nombre;
		
		try{
			cargarArena();
		}
		catch (Exception e)
		{
			preparada = false;
		}
	}
	
	
	public String getName(){
		return name;
	}
	
	/**
	 * Phase marker written only by this class: 1 when the start countdown begins in CheckStart, 2
	 * when the beast is released at empieza -25, 0 on cancel, finish or Restart.
	 */
	public int Cuenta = 0;
	/**
	 * True outside the chase; cleared only when the beast is released, and set again on a win or
	 * when the last runner dies.
	 */
	public boolean invencible = true;
	/**
	 * Every player in the arena, beast included; corredores below is the subset still running.
	 */
	public ArrayList<Player> p = new ArrayList<Player>();
	public ArrayList<Location> carteles = new ArrayList<Location>();
	public ArrayList<BlockState> explosiones = new ArrayList<BlockState>();
	public File file = null;
	public YamlConfiguration yml =null;
	/**
	 * Chase time left, lowered by one per cuentaEnJuego call and shown as mm:ss by getTime;
	 * overwritten from the file's Time key on each load.
	 */
	public int tiempo = 500;
	public int minp =2;
	public int worldtime = 0;
	public int maxp =10;
	public Location lobbyl;
	public Location bestial = null;
	public Location salidal = null;
	/**
	 * Players still running. Everyone joins as a runner, and ArmarBestia removes the chosen beast,
	 * so after empieza -2 this list never holds the beast.
	 */
	public ArrayList<Player> corredores = new ArrayList<Player>();
	public Player bestia = null;
	public boolean preparada = true;
	public boolean empezando = false;
	public boolean enjuego = false;
	public boolean jugando = false;
	public boolean estaacabando = false;
	/**
	 * Start countdown lowered once per cuentaCheckStart call, from 30 through zero into negatives:
	 * 0 starts the game, -2 picks the beast, -10 releases runners, -25 releases the beast.
	 */
	public int empieza = 30;
	/**
	 * Win-sequence steps. Each step is rescheduled 2 server ticks later, so 150 steps take about
	 * 300 ticks.
	 */
	public int acabando = 150;
	
	public ArrayList<Tags> tag = new ArrayList<Tags>();
	
	/**
	 * Emptied by Restart so each round starts with no recorded chests.
	 */
	public HashMap<Block,Inventory> cofreusado = new HashMap<Block,Inventory>();
		
	//Cuando entra un jugador a una arena
		@SuppressWarnings("deprecation")
		public void EntrarJugador (Player player){
			// COMRPOBAR SI ESTA PREPARADA O NO
			if (!preparada) {
				// An arena whose load failed cannot be joined at all.
				player.sendMessage(Messages.noconfig);
				return;
			}
			// COMPROBAR SI EMPEZO
			if (enjuego) {
				player.sendMessage(Messages.arenaempezada);
				return;
			}
			
			
			// COMPROBAR NUMERO DE JUGADORES
			if (p.size()>=maxp && !RFTB.main.ama.EntrarArenaLlena(player))
			{
				// Reached only when the arena is full and the manager's EntrarArenaLlena check
				// does not admit this player anyway.
				player.sendMessage(Messages.arenallena);
				return;
			}

			// A player already listed is sent back to the lobby and not added a second time.
			if (p.contains(player))
			{
				if (!enjuego)
					player.teleport(lobbyl);
				return;
			}
			//COMPROBAR SI ESTA EN UN CHECKPOINT
			if (RFTB.main.ama.checkpoint.containsKey(player))
			{
				RFTB.main.ama.checkpoint.remove(player);
			}
			
		
			// ENTRAR LA ARENA
			if (RFTB.main.ama.estaJugando(player))
			{
				// Leaves the other arena without a teleport because this method teleports to its
				// own lobby right after.
				RFTB.main.ama.getArena(player).salirSINTP(player);
			}
			
			player.teleport(lobbyl);
			p.add(player);
			corredores.add(player);
			// Runs after the add so the size check counts the newcomer.
			CheckStart();
			
			for (Player pl : p){
				// Fill is players over max capped at 1; e.g. 3 of 10 gives 0.3, and an admitted
				// 11th player still shows a full bar.
				Bars.setBar(pl, Messages.abmap.replace("%map%",getName()).replace("%p%",p.size() + "").replace("%maxp%", maxp + ""), (float) Math.min(1, (double) p.size() / maxp), BarColor.GREEN, BarStyle.SEGMENTED_12);
			}
			
			player.setGameMode(GameMode.ADVENTURE);
			player.setFlying(false);
			player.setAllowFlight(false);
			player.setHealth(20);
			player.setFireTicks(0);
			
			for(PotionEffect efecto : player.getActivePotionEffects()) {
                player.removePotionEffect(efecto.getType());
            }
			
			ActualizarCarteles();
			player.updateInventory();
			
			for (Player pl : p)
			{
				scoreboardIniciando(pl);
			}
		}
	
		
		/**
		 * Starts the countdown only when the count reaches minp exactly, and only once. With minp
		 * 2 the second joiner sets Cuenta to 1; a third joiner finds empezando already true. Any
		 * join also clears estaacabando.
		 */
		private void CheckStart(){
			estaacabando = false;
			if (p.size() == minp && !empezando) {
				empezando = true;
				Cuenta = 1;
			}
		}
		
		//=====================================================//
		//CUENTA PARA COMPROBAR SI SE PUEDE EMPEZAR LA PARTIDA
		//=====================================================//
		public void cuentaCheckStart(){
			// Once empieza has passed the beast release (it ends at -27, see below), further calls
			// only keep Cuenta at 2 and change nothing else.
			if (empieza< -25)
			{
				Cuenta = 2;
				return;
			}
			
			//----------
			
			if (empieza <= 5 & empieza >= 0)
			{
				// Tick sound for the last six counts, 5 down to 0.
				for (Player players : p)
				{
					players.playSound(players.getLocation(), Sound.BLOCK_NOTE_HARP, 1, 0.5F);
				}
			}
			
			if (empieza <= -20 & empieza >= -25)
			{
				// Warning sounds through the six counts before the beast leaves, -20 to -25.
				for (Player players : corredores)
				{
					players.playSound(players.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP, 1, 0.8F);
				}
				if (bestia != null)
				{
					bestia.playSound(bestia.getLocation(), Sound.BLOCK_NOTE_HARP, 1, 0.5F);
				}
				
			}
			
			// Beast release. The extra decrement here plus the one at the end takes empieza from
			// -25 to -27, which is what trips the early return above on later calls.
			if (empieza == -25)
			{
				empieza--;
				invencible = false;
				Cuenta = 2;
				// Without a beast there is no chase, so runners win at once.
				if (bestia == null){
					gananCorredores();
					return;
				}
				bestia.teleport(salidal);
				bestia.setFoodLevel(20);
				bestia.setHealth(20);
				bestia.setExp(0);
				bestia.setLevel(0);
				bestia.setFireTicks(0);
				for (Player pl : p)
				{
					pl.playSound(pl.getLocation(), Sound.ENTITY_WITHER_SPAWN,10,1);
				}
				
				//CUANDO SALGA SE CAMBIA LA SKIN DE BESTIA
				if (RFTB.main.ama.beastskin.containsKey(bestia))
				{
					// The beast skin entry is kept only when Disfraces reports a nonzero
					// permission; otherwise it is used once and dropped.
					Disguises.DisfrazarJugador(bestia, 1);
					if (Disfraces.getPermiso(bestia) == 0)
					{
						RFTB.main.ama.beastskin.remove(bestia);
					}
				}
			}
			
			//------------
			
			if (corredores.size()<1 || p.size() < 2)
			{
				// Fewer than one runner or fewer than two players. Before the game starts this
				// cancels the countdown: empieza goes back to 30, everyone returns to the lobby as
				// a runner and the beast is cleared.
				if (!enjuego)
				{
					empezando = false;
					empieza = 30;
					for (Player pl : p)
					{
						pl.teleport(lobbyl);
						pl.getInventory().clear();
						pl.getInventory().setArmorContents(null);
						bestia = null;
						if (!corredores.contains(pl))
						corredores.add(pl);
						pl.sendMessage(Messages.nominpl);
						RFTB.main.ama.inventarioLobby(pl);
						RFTB.main.ama.scoreboardLobby(pl);
					}
					Cuenta = 0;
					return;
				}
				else
				{
					// After runners are released (jugando from -10 on), the round ends with a
					// winner instead of a cancel: the runners if the beast is gone, otherwise the
					// beast.
					if (jugando)
					{
						if (bestia == null)
						{
							gananCorredores();
							Cuenta = 0;
							return;
						}
						ganaBestia();
						Cuenta = 0;
						return;
					}
					
					
					try{
						// Iterates a copy because salir removes each player from p during the
						// loop. Between counts 0 and -10 the round is simply dissolved and the
						// arena restarted.
						for (Player pla : new ArrayList<Player>(p))
						{
							salir(pla);
							pla.sendMessage(Messages.nominpl);
						}
					}catch (Exception e)
					{
						
					}
					
					Restart();
					return;
				}
			}
			
			// Runners are teleported to the runner spawn 15 counts before the beast, which is
			// released at -25.
			if (empieza == -10)
			{
				jugando = true;
				
				for (Player pl : corredores)
				{
					RFTB.main.teams.agregarAlCorredor(pl);
					pl.teleport(salidal);
					TitleBar.sendTitle(pl,0,20,10,"",Messages.tbtprunners);
					
					//CUANDO SALE SE CAMBIA LA SKIN DE CORREDOR
					if (RFTB.main.ama.runnerskin.containsKey(pl))
					{
						Disguises.DisfrazarJugador(pl, 0);
						if (Disfraces.getPermiso(pl) == 0)
						{
							RFTB.main.ama.runnerskin.remove(pl);
						}
					}
				}
				if (bestia != null)
				TitleBar.sendTitle(bestia,0,20,10,"",Messages.tbtprunners2);
			}
			
			// Game start: optional world settings, and every non-player entity in the runner
			// spawn's world is removed.
			if (empieza == 0)
			{
				enjuego = true;
				// CAMBIA LA HORA [SI SE PUEDE]
				if (RFTB.main.config.cambiartiempo)
				{
					salidal.getWorld().setTime(worldtime);
					salidal.getWorld().setThundering(false);
					salidal.getWorld().setStorm(false);
					salidal.getWorld().setSpawnFlags(false,false);
					salidal.getWorld().setDifficulty(Difficulty.HARD);
				}
				estaacabando = false;
				for (Entity ents : salidal.getWorld().getEntities())
				{
					if (!(ents instanceof Player))
					{
						ents.remove();
					}
				}
				for (Player pla : p)
				{
					TitleBar.sendTitle(pla,5,40,5,"",Messages.tbstart);
				}
			}
			
			// The beast is chosen before the arming block below, which matters: ArmarBestia
			// removes the beast from corredores, so the beast gets no checkpoints or kit.
			if (empieza == -2)
			{
				//SE ELIGE A LA BESTIA
				elegirBestia();
			}
			
			//ARMAR A LOS CORREDORES
			
			if(empieza == -2)
			{
				for (Player pl : corredores)
				{
					pl.getInventory().clear();
					pl.getInventory().setArmorContents(null);
					// Staff and operators get the VIP4 count, then the highest VIP tier held wins,
					// else the normal count. The same stack is reused, and its amount is set
					// before each addItem.
					ItemStack item = RFTB.main.ama.CheckPoint;
					if (pl.hasPermission("RFTB.Mod")||pl.hasPermission("RFTB.Admin")||pl.isOp()){
						item.setAmount(RFTB.main.config.vip4cp);
						pl.getInventory().addItem(new ItemStack[] { item });
					}
					else if (pl.hasPermission("RFTB.VIP4.Checkpoints")){
						item.setAmount(RFTB.main.config.vip4cp);
						pl.getInventory().addItem(new ItemStack[] { item });
					}
					else if (pl.hasPermission("RFTB.VIP3.Checkpoints")){
						item.setAmount(RFTB.main.config.vip3cp);
						pl.getInventory().addItem(new ItemStack[] { item });
					}
					else if (pl.hasPermission("RFTB.VIP2.Checkpoints")){
						item.setAmount(RFTB.main.config.vip2cp);
						pl.getInventory().addItem(new ItemStack[] { item });
					}
					else if (pl.hasPermission("RFTB.VIP.Checkpoints")){
						item.setAmount(RFTB.main.config.vipcp);
						pl.getInventory().addItem(new ItemStack[] { item });
					}
					else
					{
						item.setAmount(RFTB.main.config.normalcp);
						pl.getInventory().addItem(new ItemStack[] { item });
					}
					// A chosen kit is handed out once and then dropped from the map.
					if (RFTB.main.kits.kit.containsKey(pl))
					{
						pl.getInventory().addItem(RFTB.main.kits.kit.get(pl));
						RFTB.main.kits.kit.remove(pl);
					}
				}
			}
			// First call of a countdown, since empieza starts at 30: close inventories and, if
			// enabled, calm both the first loaded world and each player's world.
			if (empieza == 30)
			{
				estaacabando = false;
				for (Player pla : p)
				{
					pla.closeInventory();
					
					if (RFTB.main.config.cambiartiempo)
					{
						// Index 0 of Bukkit.getWorlds() is the server's main world.
						World w = Bukkit.getWorlds().get(0);
						w.setTime(0);
						w.setThundering(false);
						w.setStorm(false);
						w.setDifficulty(Difficulty.PEACEFUL);
						w.setSpawnFlags(false,false);
						w.setWeatherDuration(Integer.MAX_VALUE);
						pla.setHealth(20);
						
						// CAMBIA LA HORA [SI SE PUEDE]
						pla.getWorld().setTime(worldtime);
						pla.getWorld().setThundering(false);
						pla.getWorld().setStorm(false);
						pla.getWorld().setDifficulty(Difficulty.PEACEFUL);
						pla.getWorld().setSpawnFlags(false,false);
					}
				}
			}
			
			// The scoreboard switches at -2: counts of -1 and above show the waiting board, -2 and
			// below the in-game board, so each call picks one of the two.
			if (empieza>-2)
			{
				for (Player players : p)
				{
					scoreboardIniciando(players);
				}
			}
			if (empieza<-1)
			{
				for (Player players : p)
				{
					scoreboardEnJuego(players);
				}
			}
			// Countdown bar. At 30 no bar is set; 21 to 29 show full green. From 6 to 20 the bar
			// is yellow with fill empieza/20, e.g. 10 gives 0.5; 0 to 5 are red the same way.
			if (empieza>=0)
			{
				for (Player players : p)
				{
					if (empieza>20)
					{
						if (empieza < 30)
							Bars.setBar(players, Messages.abstarting.replace("%t%", empieza + ""), 1,BarColor.GREEN,BarStyle.SEGMENTED_20);
					}
					else if (empieza>5)
					{
						Bars.setBar(players, Messages.abstarting.replace("%t%", empieza + ""), (float) (empieza/20.0),BarColor.YELLOW,BarStyle.SEGMENTED_20);
					}
					else
					{
						Bars.setBar(players, Messages.abstarting.replace("%t%", empieza + ""), (float) (empieza/20.0),BarColor.RED,BarStyle.SEGMENTED_20);
					}
				}
			}
			
			// Between start and beast pick the bar shows the server name, and nether music plays
			// once at the lobby location.
			if (empieza == -1)
			{
				for (Player pl : p)
				{
					Bars.setBar(pl, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
				}
				salidal.getWorld().playSound(lobbyl, Sound.MUSIC_NETHER, 100, 1);
			}
			
			
			if (empieza<0)
			{
				// Runner release bar for counts -3 to -10, fill (empieza+10)/6: -7 gives 3/6 =
				// 0.5, and -3 gives 7/6, capped to 1.
				if (empieza < -2 && empieza >= -10)
				{
					float f = (float) ((empieza+10)/6.0);
					if (f > 1) f= 1;
					for (Player pl : corredores)
					{
						Bars.setBar(pl, Messages.absalenc1.replace("%t%", ""+(empieza+10)),f,BarColor.YELLOW,BarStyle.SEGMENTED_6);
					}
					if (bestia != null)
					{
						Bars.setBar(bestia, Messages.absalenc2.replace("%t%", ""+(empieza+10)),f,BarColor.YELLOW,BarStyle.SEGMENTED_6);
					}
				}
				else if (empieza < -10 && empieza >= -25)
				{
					// Beast release bar for -11 to -25, fill (empieza+25)/12: -19 gives 0.5, -13
					// gives exactly 1, -11 would be 14/12 and is capped.
					float f = (float) ((empieza+25)/12.0);
					if (f > 1) f= 1;
					for (Player pl : corredores)
					{
						Bars.setBar(pl, Messages.abbeast1.replace("%t%", ""+(empieza+25)),f,BarColor.RED,BarStyle.SEGMENTED_12);
					}
					if (bestia != null)
					{
						Bars.setBar(bestia, Messages.abbeast2.replace("%t%", ""+(empieza+25)),f,BarColor.RED,BarStyle.SEGMENTED_12);
					}
				}
			}
			
			// Decrement last so every branch above sees the same count during this call.
			empieza--;
			ActualizarCarteles();
		}
		/**
		 * Counts random beast draws; set back to 0 after every pick.
		 */
		int veces = 0;
		
		/**
		 * Beast pick. Players holding a beast pass with at least paseb points are collected in
		 * join order, and the first one becomes beast without any draw. That player's pass is used
		 * up and paseb points are taken. With no such player, cuentaBestia draws at random.
		 */
		private void elegirBestia()
		{
			// SACAR A LOS QUE TIENEN PASE DE BESTIA DE LOS QUE PUEDEN SERLO
			ArrayList<Player> pasesb = new ArrayList<Player>();
			for (Player pls : p)
			{
				if (RFTB.main.kits.tienepasebestia.containsKey(pls) && Points.getPuntos(pls)>=RFTB.main.config.paseb)
				pasesb.add(pls);
			}
			
			
			if (pasesb.size()>0)
			{
				// SI LA LISTA ES MAYOR QUE CERO, SE ELIGUE AL PRIMERO SIN COMPROBAR NADA
				bestia = pasesb.get(0);
				bestia.playSound(bestia.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 1, 1);
				RFTB.main.kits.tienepasebestia.remove(bestia);
				// QUITAR LOS PUNTOS DEL PASE DE BESTIA
				Points.quitarPuntos(bestia, RFTB.main.config.paseb);
				ArmarBestia();
				veces = 0;
				for (Player players : p)
				{
					players.sendMessage(Messages.paseb.replace("%b%", bestia.getName()));
				}
				RFTB.main.teams.agregarALaBestia(bestia);
				
			}
			else
			{
				cuentaBestia();
			}
		}
		
		// ELIGE AL JUGADOR DE LA LISTA PARA LA BESTIA
		public void cuentaBestia(){
			// Uniform pick from corredores. At count -2 nobody has been removed as beast yet, and
			// the earlier fewer-than-one-runner check returns first, so the list is non-empty
			// here; nextInt would throw for a bound of 0.
			Random r = new Random();
			veces++;
			
			int num = r.nextInt(corredores.size());
			bestia = corredores.get(num);
			
			// SE ARMA A LA BESTIA
			ArmarBestia();
			for (Player players : p)
			{
				players.sendMessage(Messages.ChooseBeast.replace("%p%", bestia.getName()));
			}
			veces = 0;
			
			RFTB.main.teams.agregarALaBestia(bestia);
		}
		
		/**
		 * Teleports the beast to its spawn, drops it from the runners and replaces its inventory
		 * with diamond armour, a skull item with data value 5 as helmet, an off-hand shield and a
		 * diamond sword.
		 */
		public void ArmarBestia(){
			bestia.teleport(bestial);
			corredores.remove(bestia);
			
			// ARMAR A LA BESTIA
			bestia.getInventory().clear();
			bestia.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
			bestia.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
			bestia.getInventory().setHelmet(new ItemStack(Material.SKULL_ITEM,1,(short)5));
			bestia.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
			bestia.getInventory().setItemInOffHand(new ItemStack(Material.SHIELD));
			
			bestia.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
		}
		
		
		//=========================
		//SCOREBOARD EN JUEGO
		//=========================
		private void scoreboardEnJuego(Player player){
			
			// Rebuilds the sidebar from scratch each call. There must already be a sidebar
			// objective, since its unregister is called unchecked.
			Scoreboard sb =player.getScoreboard();
			Objective o = sb.getObjective(DisplaySlot.SIDEBAR);
			o.unregister();
			
			o=sb.registerNewObjective("RFTB", "InGame");
			o.setDisplaySlot(DisplaySlot.SIDEBAR);
			o.setDisplayName(Messages.sbtitle.replace("%player%", player.getName()));
			
			// Lines are scored from the list size down to 1 so they display in config order. Two
			// lines that render to the same text share one score entry, and the later, lower score
			// wins.
			int i = Messages.sbjuego.size();
			
			for (String s : Messages.sbjuego)
			{
				s = ChatColor.translateAlternateColorCodes('&', s);
				s = s.replace("%online%", Bukkit.getOnlinePlayers().size() + "");
				s = s.replace("%player%", player.getName());
				s = s.replace("%time%", getTime());
				s = s.replace("%map%", getName());
				s = s.replace("%runners%", corredores.size() + "");
				o.getScore(s).setScore(i);
				i--;
			}
		}
		
		//=========================
		//SCOREBOARD INICIANDO
		//=========================
		private void scoreboardIniciando(Player player){
			
			// Same rebuild as the in-game board, using the waiting lines and %players% as
			// count/max.
			Scoreboard sb =player.getScoreboard();
			Objective o = sb.getObjective(DisplaySlot.SIDEBAR);
			o.unregister();
			
			o=sb.registerNewObjective("RFTB", "InGame");
			o.setDisplaySlot(DisplaySlot.SIDEBAR);
			o.setDisplayName(Messages.sbtitle.replace("%player%", player.getName()));
			
			// Scores descend from the line count so the first configured line sits on top.
			int i = Messages.sbarena.size();
			
			for (String s : Messages.sbarena)
			{
				s = ChatColor.translateAlternateColorCodes('&', s);
				s = s.replace("%online%", Bukkit.getOnlinePlayers().size() + "");
				s = s.replace("%player%", player.getName());
				s = s.replace("%map%", getName());
				s = s.replace("%players%", p.size() + "/" + maxp);
				o.getScore(s).setScore(i);
				i--;
			}
		}
		
		/**
		 * Formats tiempo as zero-padded mm:ss; e.g. 125 gives 02:05, 650 gives 10:50. Minutes are
		 * not capped, so 6000 gives 100:00.
		 */
		private String getTime(){
			
			int minutos = tiempo/60;
			int segundos = tiempo - minutos*60;
			
			if (minutos<10)
			{
				if (segundos<10)
				{
					return "0" + minutos + ":0" + segundos;
				}
				return "0" + minutos + ":" + segundos;
			}
			else
			{
				if (segundos<10)
				{
					return "" + minutos + ":0" + segundos;
				}
				return "" + minutos + ":" + segundos;
			}
		}
		
		/**
		 * Half the configured Time; when tiempo reaches it exactly the beast receives its compass.
		 */
		public int tiempomedio = 250;
		/**
		 * Reads Time, player limits, world time and the lobby, beast and runner locations from the
		 * file. Missing numeric keys read as 0. If any of the three worlds is not loaded,
		 * preparada is set false and an IllegalStateException is thrown, which the constructor,
		 * reload and releer catch. Signs are loaded last, only after the locations are valid.
		 */
		private void cargarArena(){
			file = new File("plugins/RFTB/Arenas/" + name + ".yml");
			yml = YamlConfiguration.loadConfiguration(file);
			tiempo = yml.getInt("Time");
			tiempomedio = tiempo/2;
			maxp = yml.getInt("MaxPlayers");
			minp = yml.getInt("MinPlayers");
			worldtime = yml.getInt("WorldTime");
			lobbyl = new Location(Bukkit.getWorld(yml.getString("Locations.Lobby.World")),yml.getDouble("Locations.Lobby.X"),yml.getDouble("Locations.Lobby.Y"),yml.getDouble("Locations.Lobby.Z"),(float)yml.getDouble("Locations.Lobby.Yaw"),(float)yml.getDouble("Locations.Lobby.Pitch"));
			bestial = new Location(Bukkit.getWorld(yml.getString("Locations.Beast.World")),yml.getDouble("Locations.Beast.X"),yml.getDouble("Locations.Beast.Y"),yml.getDouble("Locations.Beast.Z"),(float)yml.getDouble("Locations.Beast.Yaw"),(float)yml.getDouble("Locations.Beast.Pitch"));
			salidal = new Location(Bukkit.getWorld(yml.getString("Locations.Runners.World")),yml.getDouble("Locations.Runners.X"),yml.getDouble("Locations.Runners.Y"),yml.getDouble("Locations.Runners.Z"),(float)yml.getDouble("Locations.Runners.Yaw"),(float)yml.getDouble("Locations.Runners.Pitch"));
			
			if (lobbyl.getWorld() == null || bestial.getWorld() == null || salidal.getWorld() == null)
			{
				preparada = false;
				throw new IllegalStateException("World not loaded");
			}
			cargarCarteles();
		}
		
		//===================================//
		//MIENTRAS FUNCIONA EL JUEGO
		//===================================//
		public void cuentaEnJuego(){
			// One call per chase second: refresh boards and bars, check for a winner, update the
			// distance displays, then count time down.
			for (Player pl : p)
			{
				//SCOREBOARD EN JUEGO
				scoreboardEnJuego(pl);
				Bars.setBar(pl, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
			}
			ActualizarCarteles();
			// estaacabando stops a second win sequence from starting while one is already running.
			if (bestia == null)
			{
				if (!estaacabando)
				gananCorredores();
				return;
			}
			
			if (corredores.size()<1)
			{
				if (!estaacabando)
				ganaBestia();
				return;
			}
			
			// LA BARRA DE EXPERIENCIA MUESTRA LA DISTANCIA A LA BESTIA
			
			for (Player players : corredores)
			{
				players.setLevel(0);
				// Experience bar shows distance to the beast at 0.008 per block, e.g. 50 blocks
				// gives 0.4; 125 blocks or more is capped at a full bar.
				players.setExp((float) ((float)players.getLocation().distance(bestia.getLocation()) * 0.008));
				if ((float) ((float)players.getLocation().distance(bestia.getLocation()) * 0.008)>1)
				{
					players.setExp(1);
				}
			}
			
			// Safe to call here because the empty-runner case returned above.
			brujulaBestia();
			
			// COMPROBAR SI SE ACABO EL TIEMPO
			if (tiempo == 0)
			{
				// Time ran out with both the beast and runners still present.
				gananCorredores();
				return;
			}
			
			//LOCALIZADOR DE LA BESTIA
			if (tiempo == tiempomedio && bestia != null)
			{
				// With Time 500 the compass arrives when 250 seconds remain. The exact-equality
				// test makes this a one-time gift.
				ItemStack caza = new ItemStack(Material.COMPASS);
				ItemMeta cazam = caza.getItemMeta();
				cazam.setDisplayName(Messages.compass);
				caza.setItemMeta(cazam);
				bestia.getInventory().addItem(caza);
			}
			brujulaBestia();
			tiempo--;
		}
		
		/**
		 * Points the beast's compass at the nearest runner, considering only runners closer than
		 * 10000 blocks. There must be at least one runner in range, or cercano stays null.
		 */
		public void brujulaBestia(){
			
			// SE BUSCA AL CORREDOR MAS CERCANO Y SE MUESTRA
			double distancia = 10000;
			Player cercano = null;
			for (Player players : corredores)
			{
				if (bestia.getLocation().distance(players.getLocation()) < distancia)
				{
					distancia = bestia.getLocation().distance(players.getLocation());
					cercano = players;
				}
			}
			bestia.setCompassTarget(cercano.getLocation());
		}
		
		
		/**
		 * Removes the player from the lists and any checkpoint, clears the beast slot if it was
		 * theirs, sends them to the global spawn, restores lobby scoreboard, inventory and bar,
		 * and returns them to the lobby team. Signs are redrawn so the count drops at once.
		 */
		public void salir(Player player){
			if (RFTB.main.ama.checkpoint.containsKey(player))
			{
				RFTB.main.ama.checkpoint.remove(player);
			}
			
			p.remove(player);
			if (corredores.contains(player))
				corredores.remove(player);
			if (bestia != null && bestia == player)
			{
				bestia = null;
			}
			player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
			player.teleport(RFTB.main.ama.spawn);
			player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
			RFTB.main.ama.scoreboardLobby(player);
			ActualizarCarteles();
			RFTB.main.ama.inventarioLobby(player);
			Bars.setBar(player, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
			
			// AGREGAR DE NUEVO EL JUGADOR AL LOBBY
			RFTB.main.teams.agregarAlLobby(player);
		}
		
		/**
		 * Same cleanup as salir but leaves the player where they stand. EntrarJugador uses it
		 * because it teleports the player itself right after.
		 */
		public void salirSINTP(Player player){
			if (RFTB.main.ama.checkpoint.containsKey(player))
			{
				RFTB.main.ama.checkpoint.remove(player);
			}
			
			p.remove(player);
			if (corredores.contains(player))
				corredores.remove(player);
			if (bestia != null && bestia == player)
			{
				bestia = null;
			}
			RFTB.main.ama.scoreboardLobby(player);
			ActualizarCarteles();
			RFTB.main.ama.inventarioLobby(player);
			Bars.setBar(player, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
			
			// AGREGAR DE NUEVO EL JUGADOR AL LOBBY
			RFTB.main.teams.agregarAlLobby(player);
		}
		
		//==========================//
		//CUANDO GANAN LOS CORREDORES
		//==========================//
		private void gananCorredores() {
			// Every remaining runner is paid puntosganancorredores points before the celebration
			// starts.
			for (Player pl : corredores)
			{
				scoreboardEnJuego(pl);
				pl.playSound(pl.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 3, 1);
				pl.playSound(pl.getLocation(), Sound.ENTITY_ENDERDRAGON_DEATH, 10, 1);
				Points.darPuntos(pl, RFTB.main.config.puntosganancorredores);
			}
			
			// The win sequence starts synchronously with its first step; later steps reschedule
			// themselves.
			invencible = true;
			Cuenta = 0;
			estaacabando = true;
			cuentaGananCorredores();
		}
		
		/**
		 * True on every third step; from 150 these are 150, 147, 144 and so on.
		 */
		public boolean tocaFuego(int i){
			if (i % 3 == 0)
			{
				return true;
			}
			
			return false;
		}
		
		public void cuentaGananCorredores(){
			
			// With nobody left, the result is announced to online players outside any arena and
			// the arena restarts, ending the chain.
			if (p.size()<1)
			{
				for (Player pl : p)
				{
					RFTB.main.ama.scoreboardLobby(pl);
					pl.teleport(RFTB.main.ama.spawn);
					RFTB.main.ama.inventarioLobby(pl);
					RFTB.main.ama.inventarioLobby(pl);
					if (RFTB.main.ama.checkpoint.containsKey(pl))
					{
						RFTB.main.ama.checkpoint.remove(pl);
					}
				}
				for (Player pl : Bukkit.getOnlinePlayers())
				{
					if (RFTB.main.ama.getArena(pl) == null)
					{
						pl.sendMessage(Messages.cgb.replace("%map%", getName()));
					}
				}
				Restart();
				Cuenta = 0;
				return;
			}
			
			
				// Effects only during steps 150 down to 50, roughly the first two thirds of the
				// sequence.
				if (acabando >= 50)
				{
					for (Player pl : corredores)
					{
						FuegosArtificiales(pl,tocaFuego(acabando));
					}
				}
			
			// Final step: clear entities in each player's world, send everyone to spawn with lobby
			// state and team, announce, restart.
			if (acabando == 0)
			{
				for (Player pl : p)
				{
					for (Entity ents : pl.getWorld().getEntities())
					{
						if (!(ents instanceof Player))
						{
							ents.remove();
						}
					}
					RFTB.main.ama.inventarioLobby(pl);
					RFTB.main.ama.scoreboardLobby(pl);
					RFTB.main.ama.inventarioLobby(pl);
					pl.playSound(pl.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
					pl.teleport(RFTB.main.ama.spawn);
					Bars.setBar(pl, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
					pl.playSound(pl.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
					RFTB.main.teams.agregarAlLobby(pl);
				}
				for (Player pl : Bukkit.getOnlinePlayers())
				{
					if (RFTB.main.ama.getArena(pl) == null)
					{
						pl.sendMessage(Messages.cgb.replace("%map%", getName()));
					}
				}
				Restart();
				Cuenta = 0;
				return;
			}
			
			// Runs on every remaining step so players stay in adventure mode with no potion
			// effects until the end.
			for (Player pl : p)
			{
				pl.setGameMode(GameMode.ADVENTURE);
				for(PotionEffect efecto : pl.getActivePotionEffects()) {
	                pl.removePotionEffect(efecto.getType());
	            }
			}
			acabando--;
			
			// The chain continues only through this reschedule; the return branches above are the
			// only ways it ends.
			Bukkit.getScheduler().scheduleSyncDelayedTask(RFTB.main, new Runnable()
			{
				@Override
				public void run()
				{	
					cuentaGananCorredores();
				}
			}, 2L);
			
		}
		
		//===========================//
		//CUANDO GANA LA BESTIA
		//===========================//
				private void ganaBestia() {
					
					// With the beast gone, everyone is cleaned up and sent to spawn, and the arena
					// restarts without a celebration.
					if (bestia == null)
					{
						for (Player pl : p)
						{
							for (Entity ents : pl.getWorld().getEntities())
							{
								if (!(ents instanceof Player))
								{
									ents.remove();
								}
							}
							
							RFTB.main.ama.scoreboardLobby(pl);
							pl.teleport(RFTB.main.ama.spawn);
							RFTB.main.ama.inventarioLobby(pl);
							RFTB.main.ama.inventarioLobby(pl);
							if (RFTB.main.ama.checkpoint.containsKey(pl))
							{
								RFTB.main.ama.checkpoint.remove(pl);
							}
						}
						
						estaacabando = true;
						
						for (Player pl : Bukkit.getOnlinePlayers())
						{
							if (RFTB.main.ama.getArena(pl) == null)
							{
								pl.sendMessage(Messages.bgc.replace("%map%", getName()));
							}
						}
						Restart();
						return;
					}
					
					// DAR LOS PUNTOS A LA BESTIA
					Points.darPuntos(bestia, RFTB.main.config.puntosganabestia);
					invencible = true;
					
					// SCOREBOARD
					scoreboardEnJuego(bestia);
					
					bestia.playSound(bestia.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_TOUCH, 2, 1);
					bestia.playSound(bestia.getLocation(), Sound.ENTITY_ENDERDRAGON_GROWL, 10, 1);
					Cuenta = 0;
					
					estaacabando = true;
					cuentaGanaBestia();
				}
				
				public void cuentaGanaBestia(){
					// Checked every step because the beast can leave during the sequence; this
					// ends it early with the same cleanup.
					if (bestia == null)
					{
						for (Player pl : p)
						{
							for (Entity ents : pl.getWorld().getEntities())
							{
								if (!(ents instanceof Player))
								{
									ents.remove();
								}
							}
							RFTB.main.ama.scoreboardLobby(pl);
							pl.teleport(RFTB.main.ama.spawn);
							RFTB.main.ama.inventarioLobby(pl);
							RFTB.main.ama.inventarioLobby(pl);
							if (RFTB.main.ama.checkpoint.containsKey(pl))
							{
								RFTB.main.ama.checkpoint.remove(pl);
							}
						}
						for (Player pl : Bukkit.getOnlinePlayers())
						{
							if (RFTB.main.ama.getArena(pl) == null)
							{
								pl.sendMessage(Messages.bgc.replace("%map%", getName()));
							}
						}
						Restart();
						Cuenta = 0;
						return;
					}
					
						// Effects for the beast only, during steps 150 to 50.
						if (acabando >= 50)
						{
							FuegosArtificiales(bestia,tocaFuego(acabando));
						}
					
					// Final step mirrors the runner version: entities cleared, lobby state
					// restored, everyone teleported to spawn, announcement, restart.
					if (acabando == 0)
					{
						for (Player pl : p)
						{
							RFTB.main.ama.scoreboardLobby(pl);
							RFTB.main.ama.inventarioLobby(pl);
							RFTB.main.ama.inventarioLobby(pl);
							
							
							for (Entity ents : pl.getWorld().getEntities())
							{
								if (!(ents instanceof Player))
								{
									ents.remove();
								}
							}
							
							pl.playSound(pl.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
							pl.teleport(RFTB.main.ama.spawn);
							Bars.setBar(pl, Messages.abserver.replace("%server%", RFTB.main.ama.servername), 1, BarColor.BLUE, BarStyle.SOLID);
							pl.playSound(pl.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 2);
							RFTB.main.teams.agregarAlLobby(pl);
						}
						for (Player pl : Bukkit.getOnlinePlayers())
						{
							if (RFTB.main.ama.getArena(pl) == null)
							{
								pl.sendMessage(Messages.bgc.replace("%map%", getName()));
							}
						}
						Restart();
						Cuenta = 0;
						return;
					}
					
					for (Player pl : p)
					{
						pl.setGameMode(GameMode.ADVENTURE);
						for(PotionEffect efecto : pl.getActivePotionEffects()) {
			                pl.removePotionEffect(efecto.getType());
			            }
					}
					acabando--;
					
					// Two-tick reschedule like the runner sequence.
					Bukkit.getScheduler().scheduleSyncDelayedTask(RFTB.main, new Runnable()
					{
						@Override
						public void run()
						{	
							cuentaGanaBestia();
						}
					}, 2L);
			
				}

				//===========================//
				//FUEGOS ARTIFICIALES
				//===========================//
				

				@SuppressWarnings("deprecation")
				private void FuegosArtificiales(Player player,boolean fuego){
					// Staff, operators and VIP2 to VIP4 get flying wool on every step whatever
					// fuego says. Plain VIP gets it only if flyingwoolforvips is on. All others
					// get one firework on steps where tocaFuego is true.
					if (player.isOp() || 
							player.hasPermission("RFTB.Admin") || 
							player.hasPermission("RFTB.Mod") || 
							player.hasPermission("RFTB.VIP4") || 
							player.hasPermission("RFTB.VIP3") || 
							player.hasPermission("RFTB.VIP2") || 
							(player.hasPermission("RFTB.VIP") && RFTB.main.config.flyingwoolforvips))
					{
						lanaVoladora(player);
						return;
					}
					
						if (!fuego)
						{
							return;
						}
						
					Firework fa = player.getWorld().spawn(player.getLocation(), Firework.class);
					FireworkMeta fam = fa.getFireworkMeta();
					Random r = new Random();       
				    // nextInt(5)+1 gives 1 to 5, so every case of the switch below is reachable
				    // and tipo is always set.
				    int fType = r.nextInt(5) + 1;
				                 
				    Type tipo = null;
				    		
				    switch (fType) {
				    case 1:
				        tipo = Type.STAR;
				    break;
				    case 2:
				        tipo = Type.BALL;
				    break;
				    case 3:
				        tipo = Type.BALL_LARGE;
				    break;
				    case 4:
				        tipo = Type.CREEPER;
				    break;
				    case 5:
				        tipo = Type.BURST;
				    break;
				    }
				    
				    
				    // Colour indices 1 to 10 cover every case of getColour.
				    Color c1 = getColour(r.nextInt(10)+1);
				    Color c2 = getColour(r.nextInt(10)+1);
				                 
				    FireworkEffect ef = FireworkEffect.builder().flicker(r.nextBoolean()).withColor(c1).withFade(c2).with(tipo).trail(r.nextBoolean()).build();
				    fam.addEffect(ef);
				                 
				    fam.setPower(1);
				    fa.setFireworkMeta(fam);
					
				}
				
				/**
				 * Maps 1 to 10 to fixed colours; any other value falls back to yellow.
				 */
				public Color getColour(int c) {
				    switch(c){
				        case 1:  return Color.YELLOW; 
				        case 2:  return Color.RED; 
				        case 3:  return Color.GREEN; 
				        case 4:  return Color.BLUE; 
				        case 5:  return Color.AQUA; 
				        case 6:  return Color.OLIVE; 
				        case 7:  return Color.WHITE; 
				        case 8:  return Color.ORANGE; 
				        case 9:  return Color.TEAL; 
				        case 10: return Color.LIME; 
				    }                     
				    return Color.YELLOW;
				}
				
				
				
				@SuppressWarnings("deprecation")
				public void lanaVoladora(Player player){
					
					Random r = new Random();
					
					// Random wool data 0 to 15, launched upward at 2 with sideways speed between
					// -1 and 1 on x and z.
					FallingBlock fb = player.getWorld().spawnFallingBlock(player.getLocation(), Material.WOOL, (byte) r.nextInt(16));
					fb.setVelocity(new Vector(r.nextFloat()*2-1.0,2.0,r.nextFloat()*2-1.0));
					player.getWorld().playSound(player.getLocation(), Sound.ENTITY_CHICKEN_EGG, 1, 1.1F);
					// On every call, each dropped wool item anywhere in the player's
					// world is removed.
					for (Entity ent : player.getWorld().getEntities())
				    {
						if (ent instanceof Item)
						{
							ItemStack item = ((Item) ent).getItemStack();
							if (item.getType() == Material.WOOL)
							{
								ent.remove();
							}
						}
				    	
				    }
				}
				
				/**
				 * Clearing the beast first also makes later cuentaGanaBestia or cuentaEnJuego
				 * checks see no beast.
				 */
				public void muereBestia(){
					bestia = null;
					gananCorredores();
				}
				
				/**
				 * Removes the player from both lists without teleport; once no runners remain, the
				 * arena turns invincible.
				 */
				public void muereCorredor(Player player){
					p.remove(player);
					corredores.remove(player);
					if (corredores.size()<1)
					{
						invencible = true;
					}
				}
				
				/**
				 * Reference comparison; false for everyone when no beast is set.
				 */
				public boolean esBestia(Player player){
					if (player == bestia)
					{
						return true;
					}
					return false;
				}
				
				//CARTELES
				public Location getSign(int i)
				{
					// Coordinates are read as integers. Any exception while building the location
					// yields null, which loadcartel treats as no sign.
					try{
						return new Location(Bukkit.getWorld(yml.getString("Signs."+i+".World")),yml.getInt("Signs."+i+".X"),yml.getInt("Signs."+i+".Y"),yml.getInt("Signs."+i+".Z"));
					}catch(Exception e)
					{
						return null;
					}
				}
				
				/**
				 * Rebuilds the sign list from entries 1 to SignsNumber. A missing count reads as
				 * 0, which loads none.
				 */
				public void cargarCarteles()
				{
					carteles.clear();
					for (int i = 1; i<=yml.getInt("SignsNumber");i++)
					{
						loadcartel(i);
					}
				}
				
				/**
				 * Skips entries with no location or whose block is no longer a sign, so removed
				 * signs drop out on the next load.
				 */
				public void loadcartel(int numero)
				{
					if (getSign(numero) == null)
						return;
					if (!(getSign(numero).getBlock().getState() instanceof Sign))
						return;
					Sign sign = (Sign) getSign(numero).getBlock().getState();
					carteles.add(sign.getLocation());
					ActualizarCarteles();
				}
				
				/**
				 * Redraws the four lines of each stored sign that is still a sign, optionally
				 * recolours nearby glass, and always refreshes the menu item.
				 */
				public void ActualizarCarteles(){
					for (Location lo : carteles)
					{
						if (lo.getBlock().getState() instanceof Sign)
						{
							Sign c = (Sign) lo.getBlock().getState();
							c.setLine(0, getLineaCartel(Messages.sign0));
							c.setLine(1, getLineaCartel(Messages.sign1));
							c.setLine(2, getLineaCartel(Messages.sign2));
							c.setLine(3, getLineaCartel(Messages.sign3));
							
							c.update();
							
							// CAMBIAR EL CRISTAL [SI SE PUEDE]
							if (RFTB.main.config.signglass)
							{
								cambiarCristal(lo.getBlock());
							}
							
						}
					}
					
					// ACTUALIZAR ITEMS EN EL MENU DE ARENAS
					actualizarItemMenu();
				}
				
				//ACTUALIZAR LOS ITEMS
				public void actualizarItemMenu(){
					
					// numeroi -1 means this arena has no known slot, so the whole selector is
					// rebuilt instead of one item.
					if (numeroi == -1)
					{
						RFTB.main.ama.actualizarSelecMapa();
					}
					else
					{
						RFTB.main.ama.inv.setItem(numeroi, itemMenu());
					}
					
					
				}
				
				/**
				 * Slot of this arena's item in the manager's selector inventory; -1 until set.
				 */
				public int numeroi = -1;
				
				/**
				 * Pane colour follows the phase: data 14 in game, 10 starting and full, 1
				 * starting, 5 waiting, the same values getData gives the glass. Name is the arena,
				 * and the lore holds the state and count/max.
				 */
				public ItemStack itemMenu() {
					if (enjuego)
					{
						ItemStack r = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)14);
						ItemMeta metar = r.getItemMeta();
						
						metar.setDisplayName(ChatColor.RESET + getName());
						metar.setLore(Arrays.asList(ChatColor.RESET + "" + getState(), ChatColor.RESET + "" + ChatColor.GRAY + p.size() + "/" + maxp));
						r.setItemMeta(metar);
						return r;
					}
					else if (empezando && p.size()>=maxp){
						ItemStack r = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)10);
						ItemMeta metar = r.getItemMeta();
						
						metar.setDisplayName(ChatColor.RESET + getName());
						metar.setLore(Arrays.asList(ChatColor.RESET + "" + getState(), ChatColor.RESET + "" + ChatColor.GRAY + p.size() + "/" + maxp));
						r.setItemMeta(metar);
						return r;
					}
					else if (empezando){
						ItemStack r = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)1);
						ItemMeta metar = r.getItemMeta();
						
						metar.setDisplayName(ChatColor.RESET + getName());
						metar.setLore(Arrays.asList(ChatColor.RESET + "" + getState(), ChatColor.RESET + "" + ChatColor.GRAY + p.size() + "/" + maxp));
						r.setItemMeta(metar);
						return r;
					}
					else {
						ItemStack r = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)5);
						ItemMeta metar = r.getItemMeta();
						
						metar.setDisplayName(ChatColor.RESET + getName());
						metar.setLore(Arrays.asList(ChatColor.RESET + "" + getState(), ChatColor.RESET + "" + ChatColor.GRAY + p.size() + "/" + maxp));
						r.setItemMeta(metar);
						return r;
					}
				}
				
				@SuppressWarnings("deprecation")
				public void cambiarCristal(Block cartel)
				{
					// Only the four horizontal neighbours at the sign's height are checked, and
					// only stained glass is changed.
					Block cristal = cartel.getLocation().add(1,0,0).getBlock();
					if (cristal.getType() == Material.STAINED_GLASS)
					{
						cristal.setData(getData());
					}
					Block cristal2 = cartel.getLocation().add(0,0,1).getBlock();
					if (cristal2.getType() == Material.STAINED_GLASS)
					{
						cristal2.setData(getData());
					}
					Block cristal3 = cartel.getLocation().add(0,0,-1).getBlock();
					if (cristal3.getType() == Material.STAINED_GLASS)
					{
						cristal3.setData(getData());
					}
					Block cristal4 = cartel.getLocation().add(-1,0,0).getBlock();
					if (cristal4.getType() == Material.STAINED_GLASS)
					{
						cristal4.setData(getData());
					}
				}
				
				// CAMBIAR DATOS DEL BLOCK
				public byte getData()
				{
					// State is compared by message text. The full-while-starting case must be
					// tested before the plain starting case, or it would never return 10.
					if (getState().equalsIgnoreCase(Messages.stemp) && p.size()>=maxp)
					{
						return 10;
					}
					
					if (getState().equalsIgnoreCase(Messages.stesp))
					{
						return 5;
					}
					
					if (getState().equalsIgnoreCase(Messages.stemp))
					{
						return 1;
					}
					
					return 14;
				}
				
				
				/**
				 * Fills %arena%, %players% (count/max) and %state% in a sign line template.
				 */
				public String getLineaCartel(String s){
					s = s.replace("%arena%", getName());
					s = s.replace("%players%", p.size() + "/" + maxp);
					s = s.replace("%state%", getState());
					
					return s;
				}
				
				/**
				 * enjuego takes priority over empezando, so a started game never reports the
				 * starting state.
				 */
				public String getState()
				{
					if (!enjuego && !empezando)
					{
						return Messages.stesp;
					}
					else if (enjuego)
					{
						return Messages.stej;
					}
					return Messages.stemp;
				}
				
				/**
				 * Clears non-player entities in the runner spawn's world and returns players to
				 * the lobby team before p is emptied. It then resets every counter and flag to its
				 * default and hides and drops all tags. Finally releer reloads Time and the limits
				 * from the file, so the hard-coded 500, 2 and 10 last only if that load fails.
				 */
				public void Restart(){
					
					//BORRAR ENTIDADES
					for (Entity ents : salidal.getWorld().getEntities())
					{
						if (!(ents instanceof Player))
						{
							ents.remove();
						}
					}
					
					for (Player players : p)
					{
						RFTB.main.teams.agregarAlLobby(players);
					}
					
					cofreusado.clear();
					p.clear();
					Cuenta = 0;
					tiempo = 500;
					minp =2;
					maxp =10;
					corredores.clear();
					bestia = null;
					jugando = false;
					estaacabando =false;
					preparada = true;
					empezando = false;
					enjuego = false;
					empieza = 30;
					acabando = 150;
					for (Tags ta : tag)
					{
						ta.hideAll();
					}
					tag.clear();
					
					releer();
					ActualizarCarteles();
				}
				
				/**
				 * Removes players through salir, on a copy since salir edits p, then reloads and
				 * restarts. A failed load skips the restart and marks the arena not ready.
				 */
				public void reload(){
					try {
						for (Player pl : new ArrayList<Player>(p))
						{
							salir(pl);
						}
						cargarArena();
						Restart();
						preparada = true;
					}
					catch (Exception e)
					{
						preparada = false;
					}
				}
				
				/**
				 * Any load error marks the arena not ready instead of propagating.
				 */
				public void releer(){
					try {
						cargarArena();
						preparada = true;
					}
					catch (Exception e)
					{
						preparada = false;
					}
				}

				/**
				 * Rewrites the sign entries numbered from 1 in list order and stores the count.
				 * Entries above the new count stay in the file but are not read. Save errors are
				 * ignored.
				 */
				public void actualizarConfigCarteles()
				{
					int n = 0;
					for (Location lo : carteles)
					{
						n++;
						yml.set("Signs." + n + ".World", lo.getWorld().getName());
						yml.set("Signs." + n + ".X", lo.getBlockX());
						yml.set("Signs." + n + ".Y", lo.getBlockY());
						yml.set("Signs." + n + ".Z", lo.getBlockZ());
					}
					yml.set("SignsNumber",n);
					try {
						yml.save(file);
					} catch (Exception e) {
						
					}
					
				}
				
				/**
				 * Deletes the arena file, drops this arena from the manager's list and has the
				 * arena file handler save.
				 */
				public void borrarArena(){
					file.delete();
					RFTB.main.ama.arenas.remove(this);
					RFTB.main.af.Guardar();
				}
}
