// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit;

public enum Material {
	AIR, STONE, ACACIA_DOOR, BIRCH_DOOR, DARK_OAK_DOOR, SPRUCE_DOOR, OAK_DOOR, JUNGLE_DOOR, IRON_DOOR
}
