// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.entity;

public interface ArmorStand extends Entity {
	void setVisible(boolean visible);

	void setMarker(boolean marker);

	void setGravity(boolean gravity);

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);
}
