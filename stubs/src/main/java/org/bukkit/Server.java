// Stand-in of the Bukkit server API (stubs/), written from DoorClaim's own calls: not the real server.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Openable;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import standin.StandInPlayer;

/**
 * The server in a folder: one world named "world", the players who joined, the plug-ins it loaded
 * from their plugin.yml, their commands, listeners and tasks. It keeps nothing across restarts
 * but what the plug-ins save in the folder.
 */
public class Server {
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final List<Player> onlinePlayers = new ArrayList<Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public String getVersion() {
		return "stand-in (MC: 1.14.4)";
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(onlinePlayers);
	}

	public Player getPlayer(UUID id) {
		for (Player player : onlinePlayers) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Any player who has joined, online or not, else null.
	 */
	public OfflinePlayer getOfflinePlayer(UUID id) {
		for (StandInPlayer player : players.values()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Never null, as on a server: for a name never seen, a player in no world who has not played
	 * before.
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		return players.containsKey(name) ? players.get(name) : new StandInPlayer(name, null);
	}

	/**
	 * Loads a plug-in from a jar or a classes folder as its plugin.yml says, keeps its data in
	 * plugins/<name>, registers it by name and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jarOrFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jarOrFolder.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = (Map<String, Object>) new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, PluginCommand> pluginCommands = new HashMap<String, PluginCommand>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			pluginCommands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}
		commands.putAll(pluginCommands);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(new File(folder, "plugins"), name), loader, pluginCommands);
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Disables every plug-in.
	 */
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			((JavaPlugin) plugin).onDisable();
		}
	}

	/**
	 * A player joins; one who joined before is the same player again.
	 */
	public StandInPlayer join(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			player = new StandInPlayer(name, world);
			players.put(name, player);
		}
		if (!onlinePlayers.contains(player)) {
			onlinePlayers.add(player);
		}
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		onlinePlayers.remove(player);
	}

	/**
	 * Runs /label args for the sender; when the executor returns false the sender gets the usage
	 * line, as a server sends it.
	 */
	public boolean dispatch(CommandSender sender, String label, String... args) {
		PluginCommand command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, label, args)) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
			return false;
		}
		return true;
	}

	public List<String> tabComplete(CommandSender sender, String label, String... args) {
		PluginCommand command = commands.get(label);
		TabCompleter completer = command == null ? null : command.getTabCompleter();
		return completer == null ? null : completer.onTabComplete(sender, command, label, args);
	}

	/**
	 * A right-click with the main hand. When no listener cancels it, a wooden door opens or closes
	 * as the game does it; iron doors change only when a plug-in changes them.
	 */
	public PlayerInteractEvent click(Player player, Block block) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && block.getBlockData() instanceof Openable && block.getType() != Material.IRON_DOOR) {
			Block lowerHalf = lowerHalf(block);
			Openable data = (Openable) lowerHalf.getBlockData();
			data.setOpen(!data.isOpen());
			lowerHalf.setBlockData(data);
		}
		return event;
	}

	/**
	 * The lower half of a door, where its open state is kept.
	 */
	public Block lowerHalf(Block block) {
		Block below = block.getRelative(BlockFace.DOWN);
		return below.getType() == block.getType() ? below : block;
	}
}
