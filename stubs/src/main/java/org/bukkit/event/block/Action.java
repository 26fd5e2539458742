// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
