/* Stand-in for Bukkit's Material: the materials that the plug-in names. */
package org.bukkit;

public enum Material {
	AIR, IRON_BLOCK, DIAMOND_BLOCK, GOLD_BLOCK, STAINED_GLASS_PANE, GLASS_PANE;

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
