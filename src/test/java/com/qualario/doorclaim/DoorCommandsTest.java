/*
 * Checks the three door commands claimdoor, blockdoor and unblockdoor on a fresh server from
 * ServerFixture. Each test calls start first, optionally with config lines. It then runs commands
 * as Alice, Bob or the console and compares the exact chat text that run or console returns, or
 * whether a right-click toggled a door. Alice starts with the claim and trust permissions, and
 * both players face the wooden door, so a command run without a look call acts on that door.
 */
package com.qualario.doorclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoorCommandsTest extends ServerFixture {

	@Test
	void claimDoorMakesThePlayerItsOwner() throws Exception {
		start();
		assertEquals(OK + "You claimed this door.", run(alice, "claimdoor"));
		// Bob's click on the lower half no longer toggles the claimed door, while the owner's
		// click still does.
		assertFalse(opens(bob, WOOD));
		assertTrue(opens(alice, WOOD));
	}

	@Test
	void claimDoorRefusals() throws Exception {
		start();
		assertEquals(NO + "Only players can use this command.", console("claimdoor"));
		assertEquals(NO + "You do not have permission to claim doors.", run(bob, "claimdoor"));
		lookAway(alice);
		assertEquals(NO + "You are not looking at a door.", run(alice, "claimdoor"));
		look(alice, WOOD);
		run(alice, "claimdoor");
		assertEquals(NO + "You already own this door.", run(alice, "claimdoor"));
		bob.grant("door.claimdoor");
		// endsWith checks only the last line of what Bob is told.
		assertTrue(run(bob, "claimdoor").endsWith(NO + "You do not own this door: it belongs to Alice."));
		server.quit(alice);
		// Alice is offline now, yet the refusal still names her.
		assertEquals(NO + "You do not own this door: it belongs to Alice.", run(bob, "claimdoor"));
		look(bob, IRON);
		run(bob, "blockdoor");
		// Bob blocked the iron door, which is why his claim is refused there.
		assertEquals(NO + "This door is blocked.", run(bob, "claimdoor"));
	}

	@Test
	void claimDoorSettings() throws Exception {
		// Each setting is shown by one step below. Bob claims without the permission. Alice's
		// refusal omits the owner's name. The iron door counts as no door at all.
		start("ignoreClaimPermission: true", "announceOwnerOnFailedCommand: false", "useIronDoors: false");
		assertEquals(OK + "You claimed this door.", run(bob, "claimdoor"));
		assertTrue(run(alice, "claimdoor").endsWith(NO + "You do not own this door."));
		look(alice, IRON);
		assertEquals(NO + "You are not looking at a door.", run(alice, "claimdoor"));
	}

	@Test
	void blockDoorWipesTheClaimAndItsTrustedList() throws Exception {
		start();
		run(alice, "claimdoor");
		run(alice, "addtrusted", "looking", "Bob");
		assertEquals(OK + "This door is now blocked from being claimed.", run(alice, "blockdoor"));
		// Blocking removed Alice's only claim, so she owns no doors left to trust Bob on.
		assertEquals(NO + "You do not own any doors.", run(alice, "addtrusted", "all", "Bob"));
		assertFalse(opens(bob, WOOD));
	}

	@Test
	void blockDoorRefusals() throws Exception {
		start();
		run(alice, "blockdoor");
		assertEquals(NO + "This door is already blocked.", run(alice, "blockdoor"));
		lookAway(alice);
		assertEquals(NO + "You are not looking at a door.", run(alice, "blockdoor"));
		assertEquals(NO + "Only players can use this command.", console("blockdoor"));
	}

	@Test
	void unblockDoorFreesOnlyABlockedDoor() throws Exception {
		start();
		assertEquals(NO + "This door is not blocked.", run(alice, "unblockdoor"));
		run(alice, "blockdoor");
		assertEquals(OK + "This door can be claimed again.", run(alice, "unblockdoor"));
		assertEquals(OK + "You claimed this door.", run(alice, "claimdoor"));
		// A claimed door is not blocked, so unblockdoor refuses it.
		assertEquals(NO + "This door is not blocked.", run(alice, "unblockdoor"));
	}
}
