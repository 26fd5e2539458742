/*
 * Checks enabling and disabling: the files a first start writes, that a config written by the
 * owner survives a restart unchanged, and that enabled: false sets up no command and saves
 * nothing.
 */
package com.qualario.doorclaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class StartAndStopTest extends ServerFixture {

	@Test
	void enablingWritesItsFilesAndSetsUpEveryCommandWithoutAnError() throws Exception {
		start();
		assertTrue(read("config.yml").contains("autoSaveDatabaseRepeatTime: 6000"));
		assertTrue(read("translation.txt").contains("playerSuccessfullyClaimedDoor: You claimed this door."));
		// The bundled default translation is used without leaving this file in the data folder.
		assertFalse(dataFile("translation_internal_default_please_ignore.txt").exists());
		assertTrue(logs.isEmpty(), "a first start logs nothing");
		for (String command : new String[] { "claimdoor", "blockdoor", "unblockdoor", "addtrusted", "removetrusted" }) {
			// startsWith because the trust commands add a usage line after this refusal; a command
			// with no executor would return only the usage line.
			assertTrue(console(command, "all", "Bob").startsWith(NO + "Only players can use this command."), command);
		}
	}

	@Test
	void settingsEditedByTheServerOwnerAreKept() throws Exception {
		start("ignoreClaimPermission: true");
		restart();
		// The file still holds just the owner's one line, with no defaults merged in.
		assertEquals("ignoreClaimPermission: true\n", read("config.yml"));
		assertEquals(OK + "You claimed this door.", run(bob, "claimdoor"));
	}

	@Test
	void disabledViaConfigItLogsThatAndSetsNothingUp() throws Exception {
		start("enabled: false");
		assertEquals(Level.WARNING, logs.get(0).getLevel());
		assertEquals("Plugin 'DoorClaim' has been disabled via config.", logs.get(0).getMessage());
		// With no executor set, the dispatcher answers with the usage line alone.
		assertEquals("/claimdoor", run(alice, "claimdoor"));
		assertFalse(dataFile("translation.txt").exists());
		server.stop();
		assertFalse(dataFile("ClaimedDoorsDatabase.yml").exists());
	}
}
