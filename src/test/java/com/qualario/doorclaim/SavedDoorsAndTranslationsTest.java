package com.qualario.doorclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;

import net.md_5.bungee.api.ChatColor;

class SavedDoorsAndTranslationsTest extends ServerFixture {

	@Test
	void claimsTrustedPlayersAndBlockedDoorsAreKeptAcrossRestarts() throws Exception {
		start();
		run(alice, "claimdoor");
		run(alice, "addtrusted", "looking", "Bob");
		look(alice, IRON);
		run(alice, "blockdoor");
		restart();
		assertTrue(read("ClaimedDoorsDatabase.yml").contains("ownerPlayerUUID: " + alice.getUniqueId()));
		// With IRON at 2, this looks for the line "x: 2" in the blocked-doors file.
		assertTrue(read("BlockedDoorsDatabase.yml").contains("x: " + IRON));
		assertEquals(NO + "You already own this door.", run(alice, "claimdoor"));
		assertTrue(opens(bob, WOOD));
		look(alice, IRON);
		assertEquals(NO + "This door is blocked.", run(alice, "claimdoor"));
	}

	@Test
	void theDoorsAreSavedEveryRepeatTime() throws Exception {
		start("autoSaveDatabaseRepeatTime: 100");
		run(alice, "claimdoor");
		// After 99 of the 100 ticks nothing has been written; the first save comes only when the
		// full repeat time has passed.
		server.getScheduler().tick(99);
		assertFalse(dataFile("ClaimedDoorsDatabase.yml").exists());
		server.getScheduler().tick(1);
		assertTrue(read("ClaimedDoorsDatabase.yml").contains("ownerPlayerUUID: " + alice.getUniqueId()));
	}

	@Test
	void claimsAreDroppedAtStopWhenSetEvenAfterAnAutosave() throws Exception {
		start("clearOwnershipOnServerClose: true", "autoSaveDatabaseRepeatTime: 100");
		run(alice, "claimdoor");
		// This tick writes the claim to disk, yet stopping with clearOwnershipOnServerClose still
		// drops it.
		server.getScheduler().tick(100);
		restart();
		assertTrue(opens(bob, WOOD));
	}

	@Test
	void nothingIsKeptWhenSavingIsOff() throws Exception {
		start("saveClaimedDoorsToFile: false", "saveBlockedDoorsToFile: false");
		run(alice, "claimdoor");
		look(alice, IRON);
		run(alice, "blockdoor");
		restart();
		assertTrue(opens(bob, WOOD));
		look(alice, IRON);
		assertEquals(NO + "This door is not blocked.", run(alice, "unblockdoor"));
	}

	@Test
	void editedTranslationsAreKeptAndARemovedKeyFallsBackToTheBundledText() throws Exception {
		start();
		// Changes one text and deletes the whole line for one key, including its newline.
		String translation = read("translation.txt").replace("You claimed this door.", "Door claimed!").replaceAll("playerUsedClaimCommandOnDoorTheyOwn: .*\n", "");
		Files.write(dataFile("translation.txt").toPath(), translation.getBytes(StandardCharsets.UTF_8));
		restart();
		assertEquals(OK + "Door claimed!", run(alice, "claimdoor"));
		// The deleted key falls back to the bundled default text.
		assertEquals(NO + "You already own this door.", run(alice, "claimdoor"));
		// Only the missing key is logged, once and at SEVERE level.
		assertEquals(1, logs.size());
		assertEquals(Level.SEVERE, logs.get(0).getLevel());
		assertEquals(ChatColor.RED + "'playerUsedClaimCommandOnDoorTheyOwn' is missing from the current user translation file. Using default translation for this entry.", logs.get(0).getMessage());
		// The file stays as the owner left it: the missing key is not written back.
		assertEquals(translation, read("translation.txt"));
	}
}
