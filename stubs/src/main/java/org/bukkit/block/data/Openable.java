// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.block.data;

public interface Openable extends BlockData {
	boolean isOpen();

	void setOpen(boolean open);
}
