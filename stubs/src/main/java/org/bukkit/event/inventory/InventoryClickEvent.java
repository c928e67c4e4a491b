/* Stand-in for Bukkit's InventoryClickEvent: a click on a slot of an open view. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final InventoryView view;
	private final HumanEntity whoClicked;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, InventoryType.SlotType slotType, int slot) {
		this.view = view;
		this.whoClicked = whoClicked;
		this.slotType = slotType;
		this.slot = slot;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	/** The item in the clicked slot; null for an empty slot or a click outside the view. */
	public ItemStack getCurrentItem() {
		return slotType == InventoryType.SlotType.OUTSIDE ? null : getInventory().getItem(slot);
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	/** The slot's number in the whole view, the top inventory's first; clicks here are on the top one. */
	public int getRawSlot() {
		return slot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
