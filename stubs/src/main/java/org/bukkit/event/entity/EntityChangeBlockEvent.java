// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityChangeBlockEvent extends Event {
	private final Entity entity;
	private final Material to;

	public EntityChangeBlockEvent(Entity what, Material to) {
		this.entity = what;
		this.to = to;
	}

	public Material getTo() {
		return to;
	}
}
