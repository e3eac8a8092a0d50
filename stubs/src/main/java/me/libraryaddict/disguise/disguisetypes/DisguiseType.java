// Stand-in of LibsDisguises, not the real one: only the members that RFTB calls; it records who wears what.
package me.libraryaddict.disguise.disguisetypes;

public enum DisguiseType {
	BLAZE, CHICKEN, COW, CREEPER, ENDERMAN, HORSE, IRON_GOLEM, MUSHROOM_COW, OCELOT, PIG, PIG_ZOMBIE, PLAYER, SHEEP,
	SNOWMAN, SQUID, VILLAGER, WITHER, ZOMBIE
}
