// Stand-in of LibsDisguises, not the real one: only the members that RFTB calls; it records who wears what.
package me.libraryaddict.disguise;

import org.bukkit.plugin.java.JavaPlugin;

public class LibsDisguises extends JavaPlugin {
}
