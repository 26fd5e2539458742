/*
 * Checks what happens when players right-click doors: a claimed door toggles only for its owner
 * and trusted players, and a refused player is told why in chat. opens compares the lower half's
 * open state before and after one click, and restart reruns the server on the same folder with new
 * config lines.
 */
package com.qualario.doorclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoorProtectionTest extends ServerFixture {

	@Test
	void onlyTheOwnerAndTrustedPlayersOpenAClaimedDoor() throws Exception {
		start();
		assertTrue(opens(bob, WOOD));
		run(alice, "claimdoor");
		// A click on the upper half (y 65) is refused too, so the claim covers both halves.
		assertFalse(opens(bob, WOOD, 65));
		assertEquals(NO + "You are not allowed to open this door: it belongs to Alice.", String.join("\n", bob.messages));
		assertTrue(opens(alice, WOOD, 65));
		run(alice, "addtrusted", "looking", "Bob");
		assertTrue(opens(bob, WOOD));
	}

	@Test
	void thePluginOpensAClaimedIronDoorForTheOwnerAndTrustedPlayers() throws Exception {
		start();
		assertFalse(opens(alice, IRON));
		look(alice, IRON);
		run(alice, "claimdoor");
		assertTrue(opens(alice, IRON));
		assertFalse(opens(bob, IRON));
		run(alice, "addtrusted", "looking", "Bob");
		// The plugin toggles the iron door for a trusted player clicking either half.
		assertTrue(opens(bob, IRON, 65));
	}

	@Test
	void refusalNamesTheOwnerOnlyWhenSet() throws Exception {
		start();
		run(alice, "claimdoor");
		server.quit(alice);
		assertFalse(opens(bob, WOOD));
		assertEquals(NO + "You are not allowed to open this door: it belongs to Alice.", String.join("\n", bob.messages));
		// restart replaces config.yml with this one line, while the saved claim survives.
		restart("announceOwnerOnFailedEntry: false");
		assertFalse(opens(bob, WOOD));
		assertEquals(NO + "You are not allowed to open this door.", String.join("\n", bob.messages));
	}

	@Test
	void aBlockedDoorRefusesEveryoneOnlyWhenSet() throws Exception {
		start();
		run(alice, "blockdoor");
		assertFalse(opens(alice, WOOD));
		assertEquals(NO + "You are not allowed to open this door.", String.join("\n", alice.messages));
		// Alice's block from before the restart is still in force here, so this setting alone lets
		// Bob open the blocked door.
		restart("blockInteractionOnBlockedDoors: false");
		assertTrue(opens(bob, WOOD));
	}

	@Test
	void quittingClearsThePlayersDoorsWhenSet() throws Exception {
		start("clearOwnershipOnDisconnect: true", "ignoreClaimPermission: true");
		run(alice, "claimdoor");
		server.quit(alice);
		assertTrue(opens(bob, WOOD));
		assertEquals(OK + "You claimed this door.", run(bob, "claimdoor"));
	}
}
