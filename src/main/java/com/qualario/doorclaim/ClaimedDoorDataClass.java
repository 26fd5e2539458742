/*
 * One record per door, which the commands find by location and check for ownership before trusting
 * players.
 */
package com.qualario.doorclaim;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Location;

public class ClaimedDoorDataClass {
	Location doorLocation;
	UUID ownerUUID;
	boolean claimed;
	boolean canClaim;
	
	/**
	 * Commands replace this list with a deduplicated copy after adding a player.
	 */
	ArrayList<UUID> allowedPlayerUUIDList = new ArrayList<UUID>();
}
