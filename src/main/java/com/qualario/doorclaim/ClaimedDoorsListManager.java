/*
 * Keeps the in-memory list of door records and applies the claim, block and unblock commands to
 * it. Each record pairs a Location with a canClaim flag (false marks a blocked door), a claimed
 * flag, an owner UUID and an allowed-player list. Every command searches the list linearly with
 * Location.equals. It then changes the matching record, removes it or appends a new one, sends the
 * player a message prefixed with the configured colour, and returns a boolean. The same public
 * list is also read and changed by the database manager and the disconnect handler, so its records
 * are shared state.
 */
package com.qualario.doorclaim;

import java.util.ArrayList;
import java.util.Iterator;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ClaimedDoorsListManager {
	
	
	/**
	 * The commands below append a record only after no record with an equal location is found; the
	 * database loaders also append here. Insertion order is kept, and the save methods number
	 * their sections in that order.
	 */
	public ArrayList<ClaimedDoorDataClass> claimedDoorsList = new ArrayList<ClaimedDoorDataClass>();

	DoorClaimConfigManager doorClaimConfigManager;
	
	/**
	 * Supplies the message texts; the owner-announcement text carries a [p] placeholder that
	 * ClaimDoor replaces.
	 */
	TranslationHandler translationHandler;
	
	public ClaimedDoorsListManager(DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler){
		
		this.doorClaimConfigManager = doorClaimConfigManager;
		this.translationHandler = translationHandler;
		
	}
	
	/**
	 * Returns true only when the player ends up as owner, either of an existing unclaimed,
	 * claimable record or of a newly appended one. A blocked door, a door the player already owns
	 * or a door owned by someone else gives false with an error message.
	 */
	public boolean ClaimDoor(Player player, Location doorLocation){
		//If door doesn't exist already, automatically claim it for the player
		for(ClaimedDoorDataClass claimedDoor : claimedDoorsList){
			//If claimed door exists
			if(claimedDoor.doorLocation.equals(doorLocation)){

				// A record with canClaim false is a blocked door, and no one can claim it.
				if(claimedDoor.canClaim){
					if(!claimedDoor.claimed){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor)+translationHandler.playerSuccessfullyClaimedDoor);
						claimedDoor.claimed = true;
						claimedDoor.ownerUUID = player.getUniqueId();
						claimedDoor.doorLocation = doorLocation;
						return true;
					}
					else{
						if(player.getUniqueId().equals(claimedDoor.ownerUUID)){
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedClaimCommandOnDoorTheyOwn);
							return false;
						}
						else{
							// A null online player means the owner is not connected, so the name
							// has to come from the offline-player lookup instead.
							if(Bukkit.getPlayer(claimedDoor.ownerUUID)==null){
								
								if(Bukkit.getOfflinePlayer(claimedDoor.ownerUUID)!=null){
									if(doorClaimConfigManager.announceOwnerOnFailedCommand){
										// With announcing on, [p] is swapped for the owner's name;
										// with it off, the plain not-owner text is sent.
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner.replace("[p]", Bukkit.getOfflinePlayer(claimedDoor.ownerUUID).getName()));
										return false;
									}
									else{
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnDoorTheyDoNotOwn);
										return false;
									}
								}
								else{
									if(doorClaimConfigManager.announceOwnerOnFailedCommand){
										// In this branch the owner's UUID text goes into [p] in
										// place of a name.
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner.replace("[p]", claimedDoor.ownerUUID.toString()));
										return false;
									}
									else{
										player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnDoorTheyDoNotOwn);
										return false;
									}

								}									
								
							}
							else{
								// The owner is online, so their current name is taken from the
								// live player.
								if(doorClaimConfigManager.announceOwnerOnFailedCommand){
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner.replace("[p]", Bukkit.getPlayer(claimedDoor.ownerUUID).getName()));
									return false;
								}
								else{
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnDoorTheyDoNotOwn);
									return false;
								}

							}						

							
						}			
						
					}
				}
				else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedCommandOnBlockedDoor);
					return false;
				}
			}		
		}
		
		// No record matched the location, so the door is claimed outright: both flags are set and
		// the caller becomes owner.
		ClaimedDoorDataClass newClaimedDoorDataClass = new ClaimedDoorDataClass();
		newClaimedDoorDataClass.claimed = true;
		newClaimedDoorDataClass.canClaim = true;
		newClaimedDoorDataClass.doorLocation = doorLocation;
		newClaimedDoorDataClass.ownerUUID = player.getUniqueId();
		claimedDoorsList.add(newClaimedDoorDataClass);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor)+translationHandler.playerSuccessfullyClaimedDoor);		
		return true;		
	}
	
	/**
	 * Turns a door into a blocked one. A claimable record loses its owner, claim and allowed list,
	 * and a location with no record gets a new blocked record. Returns false only when the record
	 * is already blocked.
	 */
	public boolean BlockDoor(Player player, Location doorLocation){
		//If door doesn't exist already, automatically block it from being claimed
		for(ClaimedDoorDataClass claimedDoor : claimedDoorsList){
			//If claimed door exists
			if(claimedDoor.doorLocation.equals(doorLocation)){

				if(claimedDoor.canClaim){
					// After this reset the record is written only by SaveBlockedDoorsDatabase,
					// which selects records whose canClaim is false.
					claimedDoor.allowedPlayerUUIDList.clear();
					claimedDoor.canClaim = false;
					claimedDoor.claimed = false;
					claimedDoor.ownerUUID = null;
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor)+translationHandler.playerSuccessfullyBlockedDoor);		
					return true;					
				}
				else{
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedBlockCommandOnBlockedDoor);
					return false;
				}
			}		
		}
		
		ClaimedDoorDataClass newClaimedDoorDataClass = new ClaimedDoorDataClass();
		newClaimedDoorDataClass.allowedPlayerUUIDList.clear();
		newClaimedDoorDataClass.canClaim = false;
		newClaimedDoorDataClass.claimed = false;
		newClaimedDoorDataClass.ownerUUID = null;		
		newClaimedDoorDataClass.doorLocation = doorLocation;
		claimedDoorsList.add(newClaimedDoorDataClass);
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor)+translationHandler.playerSuccessfullyBlockedDoor);		
		return true;		
	}
	
	/**
	 * Removes a blocked door's record so the location can be claimed again. Every path returns
	 * true; a claimable record or a missing record only changes which message is sent.
	 */
	public boolean UnblockDoor(Player player, Location doorLocation){
		//A blocked door is removed from the list; anything else is reported as not blocked
		for(ClaimedDoorDataClass claimedDoor : claimedDoorsList){
			//If claimed door exists
			if(claimedDoor.doorLocation.equals(doorLocation)){
				if(claimedDoor.canClaim){
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedUnblockCommandOnUnblockedDoor);		
					return true;	
				}
				else{
					// The return right after the removal means the for-each iterator is never
					// advanced after the list changes, so no ConcurrentModificationException
					// arises.
					claimedDoorsList.remove(claimedDoor);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor)+translationHandler.playerSuccessfullyUnblockedDoor);		
					return true;					
				}
			}		
		}
		
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor)+translationHandler.playerUsedUnblockCommandOnUnblockedDoor);		
		return true;		
	}
}
