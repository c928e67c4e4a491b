/* Stand-in for Bukkit's HumanEntity: a human that can open inventories. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity {
	void openInventory(Inventory inventory);

	InventoryView getOpenInventory();
}
