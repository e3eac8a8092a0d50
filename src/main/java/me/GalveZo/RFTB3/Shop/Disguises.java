/*
 * Applies and removes mob disguises through DisguiseAPI. ElegirDisfraz turns the skin name stored
 * for a player in the runnerskin or beastskin map of RFTB.main.ama into a mob type.
 * DisfrazarJugador names that disguise after the player and shows it to all players.
 */
package me.GalveZo.RFTB3.Shop;

import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.RFTB;
import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.MobDisguise;

import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class Disguises {

	/**
	 * An equipo of 1 appends the beast tag after the player's name; any other value shows the bare
	 * name. Any exception is swallowed and disguiseToAll is skipped, for example when the player
	 * has no stored skin and ElegirDisfraz throws.
	 */
	public static void DisfrazarJugador(Player player, int equipo) {
		try{
			MobDisguise md = ElegirDisfraz(player, equipo);
			
			md.getWatcher().setCustomNameVisible(true);
			if(equipo == 1) {
			md.getWatcher().setCustomName(player.getName() + " " + Messages.beasttag);
			}else {
			md.getWatcher().setCustomName(player.getName());	
			}
			
			DisguiseAPI.disguiseToAll(player, md);
		}catch(Exception e){
			
		}
	}
	
	public static void QuitarDisfraz(Player player) {
		// If the first undisguise throws, it is tried exactly once more, and a second failure is
		// ignored.
		try{
			DisguiseAPI.undisguiseToAll(player);
		}catch(Exception e){
			try{
				DisguiseAPI.undisguiseToAll(player);
			}catch(Exception e2){
				
			}
		}
	}
	
	
	/**
	 * An equipo of 0 reads the runner map and any other value reads the beast map; a missing entry
	 * yields null and the first startsWith throws. Tests run top to bottom, so Pigman is matched
	 * before Pig, since "Pigman" also starts with "Pig". The Cow branch excludes CowChamp, so
	 * "CowChamp" falls through to MUSHROOM_COW. Names matching nothing fall back to PLAYER.
	 */
	public static MobDisguise ElegirDisfraz(Player player, int equipo) {
		String s = "";
		if(equipo == 0) {
			s = RFTB.main.ama.runnerskin.get(player);
		}else {
			s = RFTB.main.ama.beastskin.get(player);
		}
		
		if(s.startsWith("Creeper")) {
			return new MobDisguise(DisguiseType.CREEPER);
		}else if(s.startsWith("Mushroom Cow")) {
			return new MobDisguise(DisguiseType.MUSHROOM_COW);
		}else if(s.startsWith("Squid")) {
			return new MobDisguise(DisguiseType.SQUID);
		}else if(s.startsWith("Villager")) {
			return new MobDisguise(DisguiseType.VILLAGER);
		}else if(s.startsWith("Zombie")) {
			return new MobDisguise(DisguiseType.ZOMBIE);
		}else if(s.startsWith("Sheep")) {
			return new MobDisguise(DisguiseType.SHEEP);
		}
		
		
		
		else if(s.startsWith("Pigman")) {
			return new MobDisguise(DisguiseType.PIG_ZOMBIE);
		}else if(s.startsWith("Iron Golem")) {
			return new MobDisguise(DisguiseType.IRON_GOLEM);
		}else if(s.startsWith("Snow Golem")) {
			return new MobDisguise(DisguiseType.SNOWMAN);
		}
		
		
		
		else if(s.startsWith("Blaze")) {
			return new MobDisguise(DisguiseType.BLAZE);
		}else if(s.startsWith("Enderman")) {
			return new MobDisguise(DisguiseType.ENDERMAN);
		}else if(s.startsWith("Whiter")) {
			return new MobDisguise(DisguiseType.WITHER);
		}
		
		
		
		else if(s.startsWith("Pig")) {
			return new MobDisguise(DisguiseType.PIG);
		}else if(s.startsWith("Sheep")) {
			return new MobDisguise(DisguiseType.SHEEP);
		}else if(s.startsWith("Cow") && !s.startsWith("CowChamp")) {
			return new MobDisguise(DisguiseType.COW);
		}else if(s.startsWith("Villager")) {
			return new MobDisguise(DisguiseType.VILLAGER);
		}
		
		
		
		else if(s.startsWith("Hen")) {
			return new MobDisguise(DisguiseType.CHICKEN);
		}else if(s.startsWith("CowChamp")) {
			return new MobDisguise(DisguiseType.MUSHROOM_COW);
		}else if(s.startsWith("Ocelot")) {
			return new MobDisguise(DisguiseType.OCELOT);
		}else if(s.startsWith("Horse")) {
			return new MobDisguise(DisguiseType.HORSE);
		}else{
			return new MobDisguise(DisguiseType.PLAYER);
		}
	}
}
