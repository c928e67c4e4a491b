/*
 * Stand-in for Bukkit's Inventory: titled slots that hold items. From 1.14 on Bukkit's Inventory has
 * no getName or getTitle (its view has the title), so on such a server they throw NoSuchMethodError.
 */
package org.bukkit.inventory;

import org.bukkit.Bukkit;

public class Inventory {

	final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public String getName() {
		return titleBefore1_14();
	}

	public String getTitle() {
		return titleBefore1_14();
	}

	private String titleBefore1_14() {
		if (Integer.parseInt(Bukkit.getBukkitVersion().split("\\.")[1]) >= 14) {
			throw new NoSuchMethodError("Inventory.getName() and getTitle() are gone from 1.14 on");
		}
		return title;
	}
}
