package me.GalveZo.RFTB3.Utilities;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

/**
 * A floating label: an invisible marker armour stand whose custom name shows. The 1.12 API cannot
 * hide an entity from some players, so every player sees it, the viewers included.
 */
public class Tags {

	private String name;
	private Location location;
	private ArmorStand stand = null;

	public Tags(String name, Location location, ArrayList<Player> viewers){
		this.name = name;
		this.location = location;
	}

	public void show(){
		stand = location.getWorld().spawn(location, ArmorStand.class);
		stand.setVisible(false);
		// Marker with no gravity keeps the stand from colliding or falling, so the label stays at
		// location.
		stand.setMarker(true);
		stand.setGravity(false);
		stand.setCustomName(name);
		stand.setCustomNameVisible(true);
	}

	/**
	 * Removes the label; a tag not shown has nothing to remove.
	 */
	public void hideAll(){
		if (stand != null) {
			stand.remove();
			// Clearing stand makes a second hideAll do nothing.
			stand = null;
		}
	}

}
