package com.qualario.doorclaim;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Openable;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

/**
 * A stand-in server in its own folder with the plug-in loaded from its plugin.yml, as a server
 * loads it. A wooden door stands at x 0 and an iron door at x 2, both on y 64 and 65 at z 0. Alice
 * may claim and trust; Bob has no permission. Both look at the upper half of the wooden door.
 */
abstract class ServerFixture {
	static final String OK = "\u00a7a";
	static final String NO = "\u00a7c";
	static final int WOOD = 0;
	static final int IRON = 2;

	@TempDir
	File folder;
	Server server;
	StandInPlayer alice;
	StandInPlayer bob;
	final List<LogRecord> logs = new ArrayList<LogRecord>();

	/**
	 * Starts the server; config lines, when given, are written as config.yml first.
	 */
	void start(String... config) throws Exception {
		if (config.length > 0) {
			dataFile("").mkdirs();
			Files.write(dataFile("config.yml").toPath(), Arrays.asList(config));
		}
		logs.clear();
		server = new Server(folder);
		server.getLogger().setUseParentHandlers(false);
		server.getLogger().addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				logs.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		server.load(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		for (int y = 64; y <= 65; y++) {
			block(WOOD, y).setType(Material.OAK_DOOR);
			block(IRON, y).setType(Material.IRON_DOOR);
		}
		alice = server.join("Alice");
		alice.grant("door.claimdoor");
		alice.grant("door.addremovetrusted");
		bob = server.join("Bob");
		look(alice, WOOD);
		look(bob, WOOD);
	}

	void restart(String... config) throws Exception {
		server.stop();
		start(config);
	}

	Block block(int x, int y) {
		return Bukkit.getWorld("world").getBlockAt(x, y, 0);
	}

	/**
	 * Eyes three blocks south of the door's upper half, facing it.
	 */
	void look(StandInPlayer player, int x) {
		player.look(x, 65, 3, BlockFace.NORTH);
	}

	void lookAway(StandInPlayer player) {
		player.look(WOOD, 65, 3, BlockFace.SOUTH);
	}

	/**
	 * Runs /command args as the player; returns what the player was told, a line a message.
	 */
	String run(StandInPlayer player, String... command) {
		player.messages.clear();
		server.dispatch(player, command[0], Arrays.copyOfRange(command, 1, command.length));
		return String.join("\n", player.messages);
	}

	String console(String... command) {
		List<String> messages = new ArrayList<String>();
		server.dispatch(messages::add, command[0], Arrays.copyOfRange(command, 1, command.length));
		return String.join("\n", messages);
	}

	/**
	 * Right-clicks the door at x on its lower half (y 64) or upper half (y 65); true when the door
	 * opened or closed.
	 */
	boolean opens(StandInPlayer player, int x, int y) {
		player.messages.clear();
		boolean open = ((Openable) block(x, 64).getBlockData()).isOpen();
		server.click(player, block(x, y));
		return ((Openable) block(x, 64).getBlockData()).isOpen() != open;
	}

	boolean opens(StandInPlayer player, int x) {
		return opens(player, x, 64);
	}

	File dataFile(String name) {
		return new File(folder, "plugins/DoorClaim/" + name);
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
	}
}
