// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Keeps copies of the stacks given to it; getContents returns the kept stacks themselves. */
public interface Inventory {
	String getName();

	String getTitle();

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getContents();

	boolean contains(ItemStack item);

	void remove(Material material);

	void clear();
}
