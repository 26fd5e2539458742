// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Openable;

/**
 * One position of a world. A block of a door material carries Openable data, closed at first;
 * getBlockData hands out a copy that takes effect only through setBlockData.
 */
public class Block {
	private static class DoorData implements Openable {
		private boolean open;

		@Override
		public boolean isOpen() {
			return open;
		}

		@Override
		public void setOpen(boolean open) {
			this.open = open;
		}
	}

	private final Location location;
	private Material type = Material.AIR;
	private boolean open;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		this.open = false;
	}

	public Block getRelative(BlockFace face) {
		return location.getWorld().getBlockAt(location.getBlockX() + face.modX, location.getBlockY() + face.modY, location.getBlockZ() + face.modZ);
	}

	public Location getLocation() {
		return location;
	}

	public BlockData getBlockData() {
		if (!type.name().endsWith("_DOOR")) {
			return new BlockData() {
			};
		}
		DoorData data = new DoorData();
		data.setOpen(open);
		return data;
	}

	public void setBlockData(BlockData data) {
		if (data instanceof Openable) {
			open = ((Openable) data).isOpen();
		}
	}
}
