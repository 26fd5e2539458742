/*
 * Checks addtrusted and removetrusted, which take all or looking and then a player name. looking
 * acts on the claimed door in sight, and all acts on every door the sender owns. claimBothDoors
 * leaves Alice owning both doors and looking at the iron one, which the looking cases rely on. The
 * parameterized tests run the same refusals, settings and tab completion for both commands, since
 * their expected texts differ only in the permission message.
 */
package com.qualario.doorclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TrustCommandsTest extends ServerFixture {

	/**
	 * Must run after start; it leaves Alice facing IRON.
	 */
	void claimBothDoors() {
		run(alice, "claimdoor");
		look(alice, IRON);
		run(alice, "claimdoor");
	}

	@Test
	void addTrustedOnTheDoorInSightOrOnEveryOwnedDoor() throws Exception {
		start();
		claimBothDoors();
		assertEquals(OK + "Bob is now trusted on this door.", run(alice, "addtrusted", "looking", "Bob"));
		// Bob is trusted only on the iron door in sight, not on the wooden one.
		assertTrue(opens(bob, IRON));
		assertFalse(opens(bob, WOOD));
		assertEquals(OK + "The player is now trusted on all of your doors.", run(alice, "addtrusted", "all", "Bob"));
		assertTrue(opens(bob, WOOD));
	}

	@Test
	void removeTrustedFromTheDoorInSightOrFromEveryOwnedDoor() throws Exception {
		start();
		claimBothDoors();
		run(alice, "addtrusted", "all", "Bob");
		assertEquals(OK + "Bob is no longer trusted on this door.", run(alice, "removetrusted", "looking", "Bob"));
		assertFalse(opens(bob, IRON));
		// Removing Bob from the door in sight leaves his trust on the other door.
		assertTrue(opens(bob, WOOD));
		assertEquals(OK + "Bob is no longer trusted on any of your doors.", run(alice, "removetrusted", "all", "Bob"));
		assertFalse(opens(bob, WOOD));
	}

	@ParameterizedTest
	@ValueSource(strings = { "addtrusted", "removetrusted" })
	void trustCommandRefusals(String command) throws Exception {
		start();
		// Refusals about how the command was called are followed by this usage line, which the
		// dispatcher sends when the executor returns false.
		String usage = "\n/" + command + " <all|looking> <player>";
		assertEquals(NO + "Only players can use this command." + usage, console(command, "all", "Bob"));
		// For removetrusted the text reads "untrust".
		assertEquals(NO + "You do not have permission to " + (command.equals("addtrusted") ? "" : "un") + "trust players on doors.", run(bob, command, "all", "Alice"));
		assertEquals(NO + "This command takes two arguments." + usage, run(alice, command, "all"));
		assertEquals(NO + "The first argument must be all or looking." + usage, run(alice, command, "some", "Bob"));
		// Carol never joined, so the lookup gives a player who has not played before. For both
		// selections the name is checked before any door.
		assertEquals(NO + "No player named Carol has played on this server.", run(alice, command, "all", "Carol"));
		assertEquals(NO + "No player named Carol has played on this server.", run(alice, command, "looking", "Carol"));
		// Alice owns nothing yet, so all finds no door, and looking finds the wooden door
		// unclaimed.
		assertEquals(NO + "You do not own any doors.", run(alice, command, "all", "Bob"));
		assertEquals(NO + "Nobody has claimed this door.", run(alice, command, "looking", "Bob"));
		bob.grant("door.claimdoor");
		run(bob, "claimdoor");
		// Bob now owns the wooden door in Alice's sight. The refusal names him whatever player is
		// passed.
		assertEquals(NO + "You do not own this door: it belongs to Bob.", run(alice, command, "looking", "Alice"));
		look(alice, IRON);
		run(alice, "blockdoor");
		// The blocked iron door is refused before any ownership check.
		assertEquals(NO + "This door is blocked.", run(alice, command, "looking", "Bob"));
		lookAway(alice);
		assertEquals(NO + "You are not looking at a door.", run(alice, command, "looking", "Bob"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "addtrusted", "removetrusted" })
	void trustCommandSettings(String command) throws Exception {
		start("ignoreTrustedPermission: true", "announceOwnerOnFailedCommand: false", "useIronDoors: false");
		run(alice, "claimdoor");
		// Bob lacks the trust permission, but ignoreTrustedPermission lets him reach the ownership
		// refusal, which here omits the owner's name.
		assertEquals(NO + "You do not own this door.", run(bob, command, "looking", "Alice"));
		look(alice, IRON);
		assertEquals(NO + "You are not looking at a door.", run(alice, command, "looking", "Bob"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "addtrusted", "removetrusted" })
	void tabCompletesTheSelectionThenOnlinePlayerNames(String command) throws Exception {
		start();
		// The first argument is completed from all and looking, filtered by the typed prefix.
		assertEquals(Arrays.asList("all", "looking"), server.tabComplete(alice, command, ""));
		assertEquals(Arrays.asList("looking"), server.tabComplete(alice, command, "lo"));
		// Lowercase "b" still matches Bob, and only online players are offered.
		assertEquals(Arrays.asList("Bob"), server.tabComplete(alice, command, "all", "b"));
		server.quit(bob);
		// Once Bob quits, he is no longer offered.
		assertEquals(Collections.emptyList(), server.tabComplete(alice, command, "all", "b"));
		// A third argument gets null from the completer.
		assertNull(server.tabComplete(alice, command, "all", "Bob", ""));
	}
}
