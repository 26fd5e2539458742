// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
