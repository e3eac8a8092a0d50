// Stand-in of LibsDisguises, not the real one: only the members that RFTB calls; it records who wears what.
package me.libraryaddict.disguise;

import java.util.HashMap;
import java.util.Map;

import me.libraryaddict.disguise.disguisetypes.Disguise;

import org.bukkit.entity.Entity;

public class DisguiseAPI {
	/** Which entity wears which disguise. */
	public static final Map<Entity, Disguise> worn = new HashMap<Entity, Disguise>();

	public static void disguiseToAll(Entity entity, Disguise disguise) {
		worn.put(entity, disguise);
	}

	public static void undisguiseToAll(Entity entity) {
		worn.remove(entity);
	}
}
