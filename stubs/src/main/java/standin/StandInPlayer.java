// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

/**
 * A player of the stand-in server: its UUID comes from its name, as on an offline-mode server, so
 * it is the same player after a restart. It keeps the messages it receives, the permission nodes
 * granted to it, and where its eyes are and which way they face.
 */
public class StandInPlayer implements Player {
	public final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final String name;
	private final UUID uniqueId;
	private final World world;
	private int x;
	private int y;
	private int z;
	private BlockFace facing = BlockFace.NORTH;

	public StandInPlayer(String name, World world) {
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.world = world;
	}

	public void grant(String permission) {
		permissions.add(permission);
	}

	public void look(int x, int y, int z, BlockFace facing) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.facing = facing;
	}

	@Override
	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Only a player who joined stands in a world.
	 */
	@Override
	public boolean hasPlayedBefore() {
		return world != null;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * Walks from the eyes one block at a time; the plug-in passes a null set, so only AIR is
	 * see-through.
	 */
	@Override
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Block block = world.getBlockAt(x, y, z);
		for (int i = 0; i < maxDistance; i++) {
			block = block.getRelative(facing);
			if (block.getType() != Material.AIR) {
				return block;
			}
		}
		return block;
	}
}
