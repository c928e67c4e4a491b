/* Stand-in for Bukkit's ItemStack: a material with its amount, data value and meta. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	/** A copy of the meta, to be set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.copy();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	@Override
	public String toString() {
		return amount + " " + type + ":" + data + (meta == null ? "" : " " + meta);
	}
}
