// Stand-in of a server's console (stubs/): loads a plug-in jar the way a server does and lets a person act as players. Not the real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Openable;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * java -jar server-stand-in-1.0.jar <plug-in jar> [server folder]: enables the plug-in, then reads
 * one action a line from standard input until "stop" or the end of input, and disables it.
 */
public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws Exception {
		final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		// Server here is a class built from a folder, where Bukkit's Server is an interface with
		// no public constructor.
		Server server = new Server(new File(args.length > 1 ? args[1] : "."));
		server.getLogger().setUseParentHandlers(false);
		server.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.load(new File(args[0]));
		Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
		// CommandSender has a single method in this stub, so a lambda serves as the console;
		// Bukkit's interface has many methods and cannot be a lambda.
		CommandSender console = message -> out.println("[console] " + message);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			String result;
			try {
				result = act(server, players, console, words);
			} catch (RuntimeException e) {
				result = "[error] " + e;
			}
			for (StandInPlayer player : players.values()) {
				for (String message : player.messages) {
					out.println("[" + player.getName() + "] " + message);
				}
				player.messages.clear();
			}
			if (result != null) {
				out.println(result);
			}
		}
		server.stop();
	}

	/**
	 * Carries out one action; returns the line that tab and click print, else null.
	 */
	private static String act(Server server, Map<String, StandInPlayer> players, CommandSender console, String[] words) {
		String action = words[0];
		if (action.equals("join")) {
			players.put(words[1], server.join(words[1]));
		} else if (action.equals("place")) {
			block(words, 2).setType(Material.valueOf(words[1].toUpperCase(Locale.ROOT)));
		} else if (action.equals("console")) {
			server.dispatch(console, words[1], Arrays.copyOfRange(words, 2, words.length));
		} else if (action.equals("tick")) {
			// Scheduled tasks run only when this command moves time on, since Bukkit's scheduler
			// is an interface with no tick method and runs on the server's own clock.
			server.getScheduler().tick(Long.parseLong(words[1]));
		} else {
			StandInPlayer player = players.get(words[1]);
			if (player == null) {
				throw new IllegalArgumentException("no player named " + words[1] + " has joined");
			}
			if (action.equals("grant")) {
				player.grant(words[2]);
			} else if (action.equals("look")) {
				Block eyes = block(words, 2);
				player.look(eyes.getLocation().getBlockX(), eyes.getLocation().getBlockY(), eyes.getLocation().getBlockZ(), BlockFace.valueOf(words[5].toUpperCase(Locale.ROOT)));
			} else if (action.equals("run")) {
				server.dispatch(player, words[2], Arrays.copyOfRange(words, 3, words.length));
			} else if (action.equals("tab")) {
				List<String> completions = server.tabComplete(player, words[2], Arrays.copyOfRange(words, 3, words.length));
				return "[" + player.getName() + "] tab: " + (completions == null ? "" : String.join(", ", completions));
			} else if (action.equals("click")) {
				Block block = block(words, 2);
				PlayerInteractEvent event = server.click(player, block);
				Block lowerHalf = server.lowerHalf(block);
				String door = lowerHalf.getBlockData() instanceof Openable ? (((Openable) lowerHalf.getBlockData()).isOpen() ? "door open" : "door closed") : "not a door";
				return "[" + player.getName() + "] click " + (event.isCancelled() ? "cancelled" : "not cancelled") + ", " + door;
			} else if (action.equals("quit")) {
				server.quit(player);
			} else {
				throw new IllegalArgumentException("unknown action " + action);
			}
		}
		return null;
	}

	private static Block block(String[] words, int first) {
		return Bukkit.getWorld("world").getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}
}
