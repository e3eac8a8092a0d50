// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit;

/** The legacy 1.12 names, each with its real numeric id. */
public enum Material {
	AIR(0), STONE(1), WOOL(35), RED_MUSHROOM(40), FIRE(51), CHEST(54), SIGN_POST(63), WALL_SIGN(68), STAINED_GLASS(95),
	BEACON(138), STAINED_GLASS_PANE(160), BARRIER(166), IRON_INGOT(265), DIAMOND_SWORD(276), GOLD_SWORD(283),
	FEATHER(288), SULPHUR(289), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), SADDLE(329),
	SNOW_BALL(332), MILK_BUCKET(335), PAPER(339), BOOK(340), EGG(344), COMPASS(345), FISHING_ROD(346), COOKIE(357),
	ROTTEN_FLESH(367), ENDER_PEARL(368), FIREBALL(385), EMERALD(388), CARROT_ITEM(391), SKULL_ITEM(397),
	NETHER_STAR(399), FIREWORK(401), SHIELD(442);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
