// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	File getDataFolder();
}
