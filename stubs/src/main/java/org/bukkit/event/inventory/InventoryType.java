package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryType: only the kinds of slot a click can land on. */
public enum InventoryType {
	;

	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
