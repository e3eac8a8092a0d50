// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Slots that keep copies of the stacks given; a player's also has armour, off hand and held slot. */
public class StandInInventory implements PlayerInventory {
	private final String title;
	public final ItemStack[] items;
	/** Boots, leggings, chestplate, helmet. */
	public final ItemStack[] armor = new ItemStack[4];
	public ItemStack offHand;
	public int held;

	public StandInInventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	private static ItemStack copy(ItemStack item) {
		return item == null ? null : item.clone();
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = copy(item);
	}

	/** Fills similar stacks up to 64 first, then empty slots; returns what did not fit. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int n = 0; n < stacks.length; n++) {
			int amount = stacks[n].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < items.length && amount > 0; i++) {
					if (pass == 0 ? !stacks[n].isSimilar(items[i]) : items[i] != null) {
						continue;
					}
					if (items[i] == null) {
						items[i] = copy(stacks[n]);
						items[i].setAmount(0);
					}
					// Every material stacks to 64 here, while Bukkit caps each stack at the
					// material's own maximum, such as 16 or 1.
					int put = Math.min(amount, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + put);
					amount -= put;
				}
			}
			if (amount > 0) {
				left.put(n, copy(stacks[n]));
				left.get(n).setAmount(amount);
			}
		}
		return left;
	}

	@Override
	public ItemStack[] getContents() {
		return items.clone();
	}

	@Override
	public boolean contains(ItemStack item) {
		// A null item matches any empty slot here and gives true, while Bukkit returns false for
		// null.
		return Arrays.asList(items).contains(item);
	}

	@Override
	public void remove(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				items[i] = null;
			}
		}
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
		Arrays.fill(armor, null);
		offHand = null;
	}

	@Override
	public void setArmorContents(ItemStack[] stacks) {
		for (int i = 0; i < 4; i++) {
			armor[i] = stacks == null ? null : copy(stacks[i]);
		}
	}

	@Override
	public void setBoots(ItemStack boots) {
		armor[0] = copy(boots);
	}

	@Override
	public void setLeggings(ItemStack leggings) {
		armor[1] = copy(leggings);
	}

	@Override
	public void setChestplate(ItemStack chestplate) {
		armor[2] = copy(chestplate);
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		armor[3] = copy(helmet);
	}

	@Override
	public void setItemInOffHand(ItemStack item) {
		offHand = copy(item);
	}

	@Override
	public ItemStack getItemInMainHand() {
		return items[held] != null ? items[held] : new ItemStack(Material.AIR);
	}

	@Override
	public void setItemInMainHand(ItemStack item) {
		setItem(held, item);
	}
}
