/*
 * Thin static facade that hands boss-bar display and removal for a player straight to BossBars,
 * passing every argument through unchanged.
 */
package me.GalveZo.RFTB3.Utilities;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;

public class Bars {

    public static void setBar(Player player, String nombre, float progreso, BarColor color, BarStyle style){
        BossBars.setBossBar(player, nombre, progreso, color, style);
    }

    public static void removeBar(Player player){
        BossBars.removeBossBar(player);
    }

}
