package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** Stand-in for Bukkit's HumanEntity: a human that can open inventories. */
public interface HumanEntity {
	void openInventory(Inventory inventory);

	InventoryView getOpenInventory();
}
