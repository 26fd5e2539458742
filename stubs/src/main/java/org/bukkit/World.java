// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * Blocks kept by position; a position where nothing was placed holds AIR.
 */
public class World {
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<Location, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		Location location = new Location(this, x, y, z);
		Block block = blocks.get(location);
		if (block == null) {
			block = new Block(location);
			blocks.put(location, block);
		}
		return block;
	}
}
