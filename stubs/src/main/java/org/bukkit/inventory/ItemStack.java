// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** equals and hashCode cover type, amount, durability and meta; isSimilar leaves out the amount. */
public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private Meta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	/** A copy of the meta; changes show only once given back through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Gives a fresh meta for any type, AIR included, where Bukkit gives null for AIR.
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * Always returns true and casts to this stub's own meta class, where Bukkit returns false for
	 * a meta that does not fit the material.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || itemMeta.equals(new Meta()) ? null : ((Meta) itemMeta).clone();
		return true;
	}

	public boolean isSimilar(ItemStack stack) {
		return stack != null && Arrays.asList(type, durability, meta).equals(Arrays.asList(stack.type, stack.durability, stack.meta));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o);
	}

	@Override
	public int hashCode() {
		return Arrays.asList(type, amount, durability, meta).hashCode();
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta == null ? null : meta.clone();
		return copy;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + ", " + durability + ", " + meta + "}";
	}

	/**
	 * One meta class serves every material as both skull and firework meta, unlike Bukkit, where
	 * the kind of meta follows the material.
	 */
	private static final class Meta implements SkullMeta, FireworkMeta {
		private String displayName, owner;
		private List<String> lore;
		private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
		private int power;

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public boolean hasLore() {
			return lore != null;
		}

		@Override
		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<String>(lore);
		}

		@Override
		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}

		@Override
		public void addEffect(FireworkEffect effect) {
			effects.add(effect);
		}

		@Override
		public void setPower(int power) {
			this.power = power;
		}

		private List<Object> key() {
			return Arrays.asList(displayName, owner, lore, effects, power);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Meta && key().equals(((Meta) o).key());
		}

		@Override
		public int hashCode() {
			return key().hashCode();
		}

		@Override
		public Meta clone() {
			Meta copy = new Meta();
			copy.displayName = displayName;
			copy.owner = owner;
			copy.setLore(lore);
			copy.effects = new ArrayList<FireworkEffect>(effects);
			copy.power = power;
			return copy;
		}

		@Override
		public String toString() {
			return key().toString();
		}
	}
}
