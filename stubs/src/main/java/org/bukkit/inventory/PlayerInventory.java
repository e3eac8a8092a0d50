// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	void setArmorContents(ItemStack[] items);

	void setHelmet(ItemStack helmet);

	void setChestplate(ItemStack chestplate);

	void setLeggings(ItemStack leggings);

	void setBoots(ItemStack boots);

	/** The kept stack itself, or an AIR stack when the slot is empty. */
	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	void setItemInOffHand(ItemStack item);
}
