/* Stand-in for CraftBukkit's CraftPlayer of Minecraft 1.9 (package v1_9_R1). */
package org.bukkit.craftbukkit.v1_9_R1.entity;

import org.bukkit.craftbukkit.entity.StandInPlayer;

public class CraftPlayer extends StandInPlayer {
}
