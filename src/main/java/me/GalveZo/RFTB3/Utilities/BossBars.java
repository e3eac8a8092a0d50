package me.GalveZo.RFTB3.Utilities;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class BossBars {

    /**
     * One bar per player, created on first use and reused until removal; removing hides it and
     * lets it go, so a later set makes a new one.
     */
    private static HashMap<Player, BossBar> barp = new HashMap<Player, BossBar>();

    public static void setBossBar(Player p, String name, float percent, BarColor color, BarStyle style){
        if(!barp.containsKey(p)){
            BossBar bar = Bukkit.createBossBar(name, color, style, BarFlag.CREATE_FOG);
            barp.put(p, bar);
        }
        BossBar bar = barp.get(p);
        bar.setTitle(name);
        bar.setColor(color);
        // Bukkit rejects progress outside 0.0 to 1.0, so callers must pass a fraction, for example
        // 0.25 for a quarter full.
        bar.setProgress(percent);
        bar.setStyle(style);
        bar.addPlayer(p);
    }

    /**
     * Does nothing for a player who never had a bar.
     */
    public static void removeBossBar(Player p){
        if(barp.containsKey(p)){
            BossBar bar = barp.remove(p);
            bar.hide();
        }
    }
}
