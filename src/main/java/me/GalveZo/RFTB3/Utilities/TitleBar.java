package me.GalveZo.RFTB3.Utilities;

import org.bukkit.entity.Player;

public class TitleBar {

	/**
	 * Shows a title and subtitle through the 1.12 API; the times are in ticks.
	 */
	public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle){
		// Bukkit takes both texts first and the three times after them.
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

}
