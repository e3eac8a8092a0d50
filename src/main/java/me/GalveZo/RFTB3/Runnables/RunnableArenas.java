/*
 * On each run, sets every online player's food level to 20. It then advances each arena by its
 * Cuenta value: 1 calls cuentaCheckStart, 2 calls cuentaEnJuego, and any other value is skipped.
 */
package me.GalveZo.RFTB3.Runnables;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.RFTB;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RunnableArenas implements Runnable {
	
	public void run() {
		
		//Hunger cancelado para todos los jugadores conectados
		for (Player players : Bukkit.getOnlinePlayers()) {
			players.setFoodLevel(20);
		}
		
		for(Arena arena : RFTB.main.ama.arenas) {
			if(arena.Cuenta == 1) {
				arena.cuentaCheckStart();
			}else if (arena.Cuenta == 2) {
				arena.cuentaEnJuego();
			}
		}
		
	}
}
