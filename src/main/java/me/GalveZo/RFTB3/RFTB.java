/*
 * Plugin entry point that wires the RFTB components together. onEnable stores the instance in the
 * static main field, registers the command and event listener, and creates each config file only
 * if it is absent before loading it. It then loads lobby, economy, checkpoint, sign, shop and
 * skill data and prepares the players already online. cuentaArenas delays reading the arenas file
 * by one tick and starts a repeating arena task. onDisable refreshes signs, hides tags and removes
 * boss bars, and volverLobby sends a player to another server through BungeeCord.
 */
package me.GalveZo.RFTB3;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Logger;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Arena.ArenaManager;
import me.GalveZo.RFTB3.Arena.ArenasFile;
import me.GalveZo.RFTB3.Configuration.Configuration;
import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.Economy.Points;
import me.GalveZo.RFTB3.Runnables.RunnableArenas;
import me.GalveZo.RFTB3.Shop.Disfraces;
import me.GalveZo.RFTB3.Shop.Skills;
import me.GalveZo.RFTB3.Utilities.Bars;
import me.GalveZo.RFTB3.Utilities.Tags;
import me.GalveZo.RFTB3.Utilities.Teams;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RFTB extends JavaPlugin {

	/**
	 * Static handle that other classes use to reach the managers below; it is only set once
	 * onEnable assigns it.
	 */
	public static RFTB main;
	public static final Logger log = Logger.getLogger("Minecraft");
	public ArenaManager ama = new ArenaManager();
	public Events eventos = new Events();
	public Configuration config = new Configuration();
	public ArenasFile af = new ArenasFile();
	public Disfraces tiendabestia = new Disfraces();
	public Teams teams = new Teams();
	public Skills kits = new Skills();

	public void onEnable() {

		// This must come first, because the command, event and manager code reach everything
		// through RFTB.main.
		RFTB.main = this;

		getCommand("rftb").setExecutor(new CommandRFTB());

		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(this.eventos, this);

		// Guardar runs only when the file is missing, so existing edits are kept; Cargar then
		// always reads it.
		if (!this.config.ArchivoConfig.exists()) {
			this.config.Guardar();
		}
		this.config.Cargar();

		if (!this.af.ArchivoConfig.exists()) {
			this.af.Guardar();
		}

		if (!Messages.ArchivoConfig.exists()) {
			Messages.Guardar();
		}

		Messages.Cargar();

		this.ama.CargarInventarioLobby();

		Points.hookEconomy();

		this.ama.CargarCheckPoint();

		for (Arena arena : this.ama.arenas) {
			arena.ActualizarCarteles();
		}

		// Registering this channel lets volverLobby send on BungeeCord.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

		cuentaArenas();

		if (!Lobbyitems.file.exists()) {
			Lobbyitems.guardar();
		}
		Lobbyitems.cargar();

		this.tiendabestia.CargarTienda();

		this.kits.CargarTienda();

		// Put players who are already online (e.g. after a reload) into the lobby
		for (Player players : Bukkit.getOnlinePlayers()) {
			this.ama.inventarioLobby(players);
			players.teleport(this.ama.spawn);
			this.ama.scoreboardLobby(players);
			teams.agregarAlLobby(players);
			// The bar text is Messages.abserver with %server% replaced by servername, drawn at
			// full progress (1.0).
			Bars.setBar(players,
					Messages.abserver.replace("%server%", RFTB.main.ama.servername),
					1.0F, BarColor.BLUE, BarStyle.SOLID);
		}
		
	}

	public void onDisable() {
		for (Arena arena : this.ama.arenas) {
			arena.ActualizarCarteles();
			for (Tags tags : arena.tag) {
				tags.hideAll();
			}
		}
		for (Player pl : Bukkit.getOnlinePlayers()) {
			Bars.removeBar(pl);
		}
	}

	public void cuentaArenas() {
		// Runs cargaInicialRetardada one tick later on the main thread, so the arenas file is read
		// only after onEnable has returned.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

			@Override
			public void run() {
				cargaInicialRetardada();
			}
		}, 1L);

		// RunnableArenas first runs after 20 ticks and then every 20 ticks, about once a second at
		// the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this,
				new RunnableArenas(), 20L, 20L);
	}

	public void cargaInicialRetardada() {
		this.af.Cargar();
		// hookEconomy is called a second time here, after the call in onEnable.
		Points.hookEconomy();
	}

	public void volverLobby(Player player, String server) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			// The BungeeCord message is the "Connect" subchannel followed by the target server
			// name, both written with writeUTF.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.sendPluginMessage(this, "BungeeCord", b.toByteArray());
	}

}
