/*
 * Keeps the list of arena names in plugins/RFTB/Arenas.yml under the key "Arenas". Loading is
 * delayed by a scheduled task and registers each name through ArenaManager.LeerArena. Saving
 * rewrites the file from ArenaManager's arena list.
 */
package me.GalveZo.RFTB3.Arena;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.GalveZo.RFTB3.RFTB;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class ArenasFile {

	public YamlConfiguration conf = null;
	public File ArchivoConfig = new File("plugins/RFTB/Arenas.yml");
	
	List <String> salas = new ArrayList<String>();
	
	public void Cargar(){
		
		// Runs 20 ticks later on the scheduler instead of at once.
		new BukkitRunnable(){
			@Override
			public void run() {
				conf = YamlConfiguration.loadConfiguration(ArchivoConfig);
				   salas = conf.getStringList("Arenas");
					   for (String s: salas) {
						   RFTB.main.ama.LeerArena(s);
					   }
				
			}
		}.runTaskLater(RFTB.main, 20);
		
	}
	
	public void Guardar(){
	// Deleting first means the reload below starts from an empty file, so only the names written
	// here remain.
	if ((ArchivoConfig != null) && (ArchivoConfig.exists())) {
		try {
			ArchivoConfig.delete();
		}catch (Exception ex) {;}
	}
	ArchivoConfig = new File("plugins/RFTB/Arenas.yml");
	conf = YamlConfiguration.loadConfiguration(ArchivoConfig);
    salas.clear();
	for (Arena arenas: RFTB.main.ama.arenas) {
		salas.add(arenas.getName());
	}
	conf.set("Arenas", salas);
	try {
		conf.save(ArchivoConfig);
		} catch (Exception ex) {;}
	
	}
	
}
