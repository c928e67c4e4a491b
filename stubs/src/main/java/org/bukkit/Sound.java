/* Stand-in for Bukkit's Sound: the sounds that config.yml names. */
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ITEM_BREAK, ENTITY_VILLAGER_NO
}
