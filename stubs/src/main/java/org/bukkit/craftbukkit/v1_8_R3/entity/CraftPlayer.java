/* Stand-in for CraftBukkit's CraftPlayer of Minecraft 1.8.8 (package v1_8_R3). */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.craftbukkit.entity.StandInPlayer;

public class CraftPlayer extends StandInPlayer {
}
