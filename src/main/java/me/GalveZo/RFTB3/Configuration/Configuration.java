/*
 * Holds the plugin's settings in public fields and moves them between those fields and
 * plugins/RFTB/Config.yml. Cargar reads the file into the fields and also pushes the spawn
 * location and server name into RFTB.main.ama. Guardar reloads the file, writes the current field
 * values plus the first world's spawn and a fixed server name, and saves. Both methods replace the
 * shared conf field with a fresh load of the file before using it.
 */
package me.GalveZo.RFTB3.Configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.GalveZo.RFTB3.RFTB;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration {
	/**
	 * Both Cargar and Guardar replace this with a fresh load of the file, so any edits made to it
	 * between calls are discarded.
	 */
	public YamlConfiguration conf = null;
	public File ArchivoConfig = new File("plugins/RFTB/Config.yml");
	public boolean cambiartiempo = true;
	public boolean flyingwoolforvips = true;
	public boolean signglass = true;
	public List<String> comandos = new ArrayList<String>();
	/**
	 * Values for the CheckPonts.Normal through CheckPonts.VIP4 keys; these initializers last only
	 * until Cargar runs.
	 */
	public int normalcp = 1;
	public int vipcp = 2;
	public int vip2cp = 4;
	public int vip3cp = 6;
	public int vip4cp = 8;
	public int preciosk = 100;
	public int paseb = 50;
	public int webcob = 80;
	public int puntosganabestia = 15;
	public int puntosganancorredores = 5;
	public int puntosmataralabestia = 15;
	public int puntosmatarcorredor = 1;

	public void Cargar() {
		comandos.clear();
		conf = YamlConfiguration.loadConfiguration(ArchivoConfig);
		// Yaw and pitch are stored as doubles in the YAML and narrowed to float for Location; if
		// Spawn.World names no loaded world, Bukkit.getWorld returns null and the Location has no
		// world.
		RFTB.main.ama.spawn = new Location(
				Bukkit.getWorld(this.conf.getString("Spawn.World")),
				this.conf.getDouble("Spawn.X"), this.conf
						.getDouble("Spawn.Y"), this.conf
						.getDouble("Spawn.Z"), (float) this.conf
						.getDouble("Spawn.Yaw"), (float) this.conf
						.getDouble("Spawn.Pitch"));
		RFTB.main.ama.servername = this.conf
				.getString("ServerName");
		// Bukkit's getters return false or 0 for a missing key, so an absent entry overrides the
		// field initializers instead of keeping them.
		this.cambiartiempo = this.conf.getBoolean("ChangeWeather");
		this.flyingwoolforvips = this.conf.getBoolean("FlyingWoolForVips");
		this.signglass = this.conf.getBoolean("UseSignGlass");
		this.puntosganabestia = this.conf.getInt("Points.Beast.Win");
		// Points.Beast.Kill goes into puntosmatarcorredor and Points.Runner.Kill into
		// puntosmataralabestia; Guardar uses the same pairing, so these values round-trip
		// unchanged.
		this.puntosmatarcorredor = this.conf
				.getInt("Points.Beast.Kill");
		this.puntosganancorredores = this.conf.getInt("Points.Runner.Win");
		this.puntosmataralabestia = this.conf
				.getInt("Points.Runner.Kill");
		this.normalcp = this.conf.getInt("CheckPonts.Normal");
		this.vipcp = this.conf.getInt("CheckPonts.VIP");
		this.vip2cp = this.conf.getInt("CheckPonts.VIP2");
		this.vip3cp = this.conf.getInt("CheckPonts.VIP3");
		this.vip4cp = this.conf.getInt("CheckPonts.VIP4");
		this.preciosk = this.conf.getInt("Prize.Skins");
		this.paseb = this.conf.getInt("Prize.BeastPass");
		this.webcob = this.conf.getInt("Prize.WebCob");
		// This clear empties the previous list object; the field is then pointed at the new list
		// read from AllowedCommands.
		comandos.clear();
		this.comandos = this.conf.getStringList("AllowedCommands");
	}

	public void Guardar() {
		// Appended before the write, so the saved AllowedCommands includes /lobby; each call adds
		// one more entry to the in-memory list.
		comandos.add("/lobby");
		// Reloading first keeps any keys in the file that this method does not set.
		conf = YamlConfiguration.loadConfiguration(ArchivoConfig);
		// The spawn comes from the first loaded world's spawn point, not from RFTB.main.ama.spawn,
		// and ServerName is reset to a fixed text on every save.
		this.conf.set("Spawn.World", Bukkit.getWorlds().get(0).getName());
		this.conf.set("Spawn.X", Bukkit.getWorlds().get(0).getSpawnLocation().getX());
		this.conf.set("Spawn.Y", Bukkit.getWorlds().get(0).getSpawnLocation().getY());
		this.conf.set("Spawn.Z", Bukkit.getWorlds().get(0).getSpawnLocation().getZ());
		this.conf.set("Spawn.Yaw", Bukkit.getWorlds().get(0).getSpawnLocation().getYaw());
		this.conf.set("Spawn.Pitch", Bukkit.getWorlds().get(0).getSpawnLocation().getPitch());
		this.conf.set("ServerName", "server.ip");
		this.conf.set("ChangeWeather", this.cambiartiempo);
		this.conf.set("FlyingWoolForVips", this.flyingwoolforvips);
		this.conf.set("UseSignGlass", this.signglass);
		this.conf.set("Points.Beast.Win", this.puntosganabestia);
		this.conf.set("Points.Beast.Kill", this.puntosmatarcorredor);
		this.conf.set("Points.Runner.Win", this.puntosganancorredores);
		this.conf.set("Points.Runner.Kill", this.puntosmataralabestia);
		this.conf.set("CheckPonts.Normal", this.normalcp);
		this.conf.set("CheckPonts.VIP", this.vipcp);
		this.conf.set("CheckPonts.VIP2", this.vip2cp);
		this.conf.set("CheckPonts.VIP3", this.vip3cp);
		this.conf.set("CheckPonts.VIP4", this.vip4cp);
		this.conf.set("Prize.Skins", this.preciosk);
		this.conf.set("Prize.BeastPass", this.paseb);
		this.conf.set("Prize.WebCob", this.webcob);
		this.conf.set("AllowedCommands", this.comandos);
		// A failed save is ignored with no message.
		try {
			this.conf.save(ArchivoConfig);
		} catch (Exception ignored) {
		}
	}
}
