// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
	boolean hasPermission(String permission);

	/**
	 * The first block in sight that is not see-through, else the last block within reach. A null
	 * set means only AIR is see-through.
	 */
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
