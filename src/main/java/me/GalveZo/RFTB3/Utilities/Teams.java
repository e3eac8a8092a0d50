/*
 * Places players into scoreboard teams that set name-tag prefixes and suffixes and turn off
 * collisions and friendly fire. registrarLosEquipos must run on a viewer's scoreboard before
 * anything else. Every other method looks teams up by name and calls addPlayer on the result, so a
 * missing team gives a null from getTeam. cargarPlayers fills one viewer's scoreboard with all
 * online players. The agregar methods put one player into a team on every online player's
 * scoreboard.
 */
package me.GalveZo.RFTB3.Utilities;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Messages;
import me.GalveZo.RFTB3.RFTB;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Teams {
	 /**
	  * Creates each team only when it is absent, so repeat calls keep existing members, but every
	  * call reapplies prefixes, suffix and options, picking up current Messages values. Runners
	  * get no prefix, and the beast team gets only a suffix: a space plus the beast tag.
	  */
	 public void registrarLosEquipos(Player player) {
	        Scoreboard sb = player.getScoreboard();

	        if(sb.getTeam("hcorredores") == null) {
	            sb.registerNewTeam("hcorredores");
	        }

	        Team corredores = sb.getTeam("hcorredores");
	        
	        corredores.setAllowFriendlyFire(false);
	        corredores.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);
	        
	        if(sb.getTeam("ibestia") == null) {
	            sb.registerNewTeam("ibestia");
	        }
	        
	        Team bestia = sb.getTeam("ibestia");

	            bestia.setSuffix(" " +Messages.beasttag);
	            bestia.setAllowFriendlyFire(false);
	            bestia.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);
	        
	        if(sb.getTeam("gvip1") == null) {
	            sb.registerNewTeam("gvip1");
	        }

	        Team vip1 = sb.getTeam("gvip1");

	            vip1.setPrefix(Messages.vip1);
	            vip1.setAllowFriendlyFire(false);
	            vip1.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);

	        if(sb.getTeam("fvip2") == null) {
	            sb.registerNewTeam("fvip2");
	        }

	        Team vip2 = sb.getTeam("fvip2");

	            vip2.setPrefix(Messages.vip2);
	            vip2.setAllowFriendlyFire(false);
	            vip2.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);

	        if(sb.getTeam("evip3") == null) {
	            sb.registerNewTeam("evip3");
	        }

	        Team vip3 = sb.getTeam("evip3");

	            vip3.setPrefix(Messages.vip3);
	            vip3.setAllowFriendlyFire(false);
	            vip3.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);

	        if(sb.getTeam("dvip4") == null) {
	            sb.registerNewTeam("dvip4");
	        }

	        Team vip4 = sb.getTeam("dvip4");
	            vip4.setPrefix(Messages.vip4);
	            vip4.setAllowFriendlyFire(false);
	            vip4.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);

	        if(sb.getTeam("cmod") == null) {
	            sb.registerNewTeam("cmod");
	        }

	        Team mod = sb.getTeam("cmod");

	            mod.setPrefix(Messages.mod);
	            mod.setAllowFriendlyFire(false);
	            mod.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);

	        if(sb.getTeam("badmin") == null) {
	            sb.registerNewTeam("badmin");
	        }

	        Team admin = sb.getTeam("badmin");

	            admin.setPrefix(Messages.admin);
	            admin.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);
	            admin.setAllowFriendlyFire(false);

	        if(sb.getTeam("aop") == null) {
	            sb.registerNewTeam("aop");
	        }

	        Team op = sb.getTeam("aop");

	            op.setPrefix(Messages.op);
	            op.setAllowFriendlyFire(false);
	            op.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);

	    }
	 
	 /**
	  * Scratch flag for cargarPlayers. It is set when the current player is found as a beast,
	  * which skips the remaining arenas, and it is reset before the next player. As a public
	  * instance field, it is shared by all calls on the same Teams object.
	  */
	 public boolean bestiaencontrada = false;
	 
	 /**
	  * Changes only pl's scoreboard; other viewers are untouched. Bukkit moves a player out of any
	  * other team on that scoreboard when adding them, so after this call each online player sits
	  * in one team there.
	  */
	 public void cargarPlayers(Player pl) {
		 for(Player player : Bukkit.getOnlinePlayers()) {
			//Si esta jugando en una arena se carga como bestia o corredor, si no segun su rango
			 if(RFTB.main.ama.estaJugando(player)) {
				 
					 // Checks arenas in list order, only those that have a beast set; the first
					 // arena where esBestia holds sends the player to ibestia.
					 for(Arena are : RFTB.main.ama.arenas) {
						 if(!bestiaencontrada) {
						 if(are.bestia != null)
							 if(are.esBestia(player)){
					        	Team bestia = pl.getScoreboard().getTeam("ibestia");
					            bestia.addPlayer(player);
					            bestiaencontrada = true;
				            }
				            }
						 }
				            // A playing player who is a beast in no arena, for example a player
				            // whose arena has no beast yet, falls back to the runner team.
				            if(!bestiaencontrada) {
				            	Team corredores = pl.getScoreboard().getTeam("hcorredores");
				            	corredores.addPlayer(player);
					        }
				           // Clears the flag so the next online player starts the arena search
				           // afresh.
				           if(bestiaencontrada) {
				        	   bestiaencontrada = false;
				            }
			 }
		         else if(player.isOp()) {
				    // Outside an arena, rank decides and the first match wins in the order op,
				    // Admin, Mod, VIP4, VIP3, VIP2, VIP1, so a player holding both RFTB.Mod and
				    // RFTB.VIP2 lands in cmod.
				    Team op = pl.getScoreboard().getTeam("aop");
				    op.addPlayer(player);
		            }
		            else if(player.hasPermission("RFTB.Admin")) {
		                Team ad = pl.getScoreboard().getTeam("badmin");
		                ad.addPlayer(player);
		            }
		            else if(player.hasPermission("RFTB.Mod")) {
		                Team mod = pl.getScoreboard().getTeam("cmod");
		                mod.addPlayer(player);
		            }
		            else if(player.hasPermission("RFTB.VIP4")) {
		                Team v4 = pl.getScoreboard().getTeam("dvip4");
		                v4.addPlayer(player);
		            }
		            else if(player.hasPermission("RFTB.VIP3")) {
		                Team v3 = pl.getScoreboard().getTeam("evip3");
		                v3.addPlayer(player);
		            }
		            else if(player.hasPermission("RFTB.VIP2")) {
		                Team v2 = pl.getScoreboard().getTeam("fvip2");
		                v2.addPlayer(player);
		            }
		            else if(player.hasPermission("RFTB.VIP1")) {
		                Team v1 = pl.getScoreboard().getTeam("gvip1");
		                v1.addPlayer(player);
		            }

		            else{
		            	// With no rank permission, the player shows as a plain runner even outside
		            	// an arena.
		            	Team corredores = pl.getScoreboard().getTeam("hcorredores");
		            	corredores.addPlayer(player);
			        }
		 }
	 }
	 
	 /**
	  * Reverse of cargarPlayers: puts the one given player into their rank team on every online
	  * scoreboard, so all viewers see the same tag. The checks read only player, so every pass
	  * picks the same team, and arena state is ignored.
	  */
	 public void agregarAlLobby(Player player) {
		 for(Player pl : Bukkit.getOnlinePlayers()) {
		 if(player.isOp()) {
			    Team op = pl.getScoreboard().getTeam("aop");
			    op.addPlayer(player);
	            }
	            else if(player.hasPermission("RFTB.Admin")) {
	                Team ad = pl.getScoreboard().getTeam("badmin");
	                ad.addPlayer(player);
	            }
	            else if(player.hasPermission("RFTB.Mod")) {
	                Team mod = pl.getScoreboard().getTeam("cmod");
	                mod.addPlayer(player);
	            }
	            else if(player.hasPermission("RFTB.VIP4")) {
	                Team v4 = pl.getScoreboard().getTeam("dvip4");
	                v4.addPlayer(player);
	            }
	            else if(player.hasPermission("RFTB.VIP3")) {
	                Team v3 = pl.getScoreboard().getTeam("evip3");
	                v3.addPlayer(player);
	            }
	            else if(player.hasPermission("RFTB.VIP2")) {
	                Team v2 = pl.getScoreboard().getTeam("fvip2");
	                v2.addPlayer(player);
	            }
	            else if(player.hasPermission("RFTB.VIP1")) {
	                Team v1 = pl.getScoreboard().getTeam("gvip1");
	                v1.addPlayer(player);
	            }
	            else{
	            	Team corredores = pl.getScoreboard().getTeam("hcorredores");
	            	corredores.addPlayer(player);
		        }
	 }
	 
	 }
	 
	 /**
	  * Puts the player into the runner team on every online player's scoreboard; each of those
	  * scoreboards needs registered teams first.
	  */
	 public void agregarAlCorredor(Player player) {
		 for(Player pl : Bukkit.getOnlinePlayers()) {
			    Team corredores = pl.getScoreboard().getTeam("hcorredores");
	            corredores.addPlayer(player);
		 }
	 }
	 
	 /**
	  * Works like agregarAlCorredor but for the beast team, so every viewer sees the beast tag
	  * suffix.
	  */
	 public void agregarALaBestia(Player player) {
		 for(Player pl : Bukkit.getOnlinePlayers()) {
		 Team bestia = pl.getScoreboard().getTeam("ibestia");
         bestia.addPlayer(player);
		 }
	 }
}
