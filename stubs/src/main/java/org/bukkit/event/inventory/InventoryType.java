/* Stand-in for Bukkit's InventoryType: only the kinds of slot a click can land on. */
package org.bukkit.event.inventory;

public enum InventoryType {
	;

	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
