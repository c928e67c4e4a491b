/* Stand-in for Bukkit's ItemMeta: an item's display name and lore. */
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public ItemMeta copy() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		// Shares the lore list; Bukkit's clone copies it.
		copy.lore = lore;
		return copy;
	}

	@Override
	public String toString() {
		return "name=" + displayName + " lore=" + lore;
	}
}
