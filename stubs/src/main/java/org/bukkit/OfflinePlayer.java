// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();

	String getName();

	boolean hasPlayedBefore();
}
