package com.qualario.doorclaim;

import java.util.ArrayList;
import java.util.logging.Level;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Runs the add-trusted command: "all" trusts a player on every door the sender owns, "looking"
 * trusts them on the one door in the sender's sight.
 */
public class AddTrustedCommandExecutor implements CommandExecutor {

	//Reference to the loaded claimed doors list structure.
	ClaimedDoorsListManager claimedDoorsListManager;
	
	//Reference to the configuration manager.
	DoorClaimConfigManager doorClaimConfigManager;
	
	//Reference to the translation handler.
	TranslationHandler translationHandler;
	
	//Reference to the DoorClaimLib.
	DoorClaimLib doorClaimLib;

	/**
	 * Standard class constructor, takes references to the relevant
	 * managers and libs.
	 * @param claimedDoorsListManager
	 * @param doorClaimConfigManager
	 * @param translationHandler
	 * @param doorClaimLib
	 */
	public AddTrustedCommandExecutor(ClaimedDoorsListManager claimedDoorsListManager, DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler,
			DoorClaimLib doorClaimLib) {
		this.claimedDoorsListManager = claimedDoorsListManager;
		this.doorClaimConfigManager = doorClaimConfigManager;
		this.translationHandler = translationHandler;
		this.doorClaimLib = doorClaimLib;
	}
	
	/**
	 * Handles the add trusted command, adding a player to the trusted list of either
	 * all of the sender's doors or the door the sender is looking at.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {	
			//Check the sender has permission to run this command
			if (doorClaimConfigManager.ignoreTrustedPermission || ((Player)sender).hasPermission("door.addremovetrusted")) {
				//Check they have passed exactly two arguments.
				if (args.length != 2) {
					// Returning false makes Bukkit also show the command's usage text.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.notEnoughArgumentsGivenForCommand);
					return false;
				} else {
					boolean foundOnlinePlayer;
					OfflinePlayer foundPlayer;
					
					//Check the first argument was "all"
					if (args[0].equals("all")) {
						foundOnlinePlayer = false;
						foundPlayer = null;
						//Check if the player is online.
						for (Player player : Bukkit.getOnlinePlayers()) {
							// This matches account names, as the tab completer offers them.
							if (player.getName().equals(args[1])) {
								foundOnlinePlayer = true;
								foundPlayer = player;
								break;
							}
						}
						if (!foundOnlinePlayer) {
							//Player is not online, get instance anyway.
							// This name-based lookup is the deprecated call covered by the warning
							// suppression. It returns a player for any name, so only one who has
							// played here counts.
							OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);
							if (offlinePlayer.hasPlayedBefore()) {		
								foundOnlinePlayer = true;
								foundPlayer = offlinePlayer;
							} else {
								//Doesn't exist
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.targetPlayerIsNotOnline.replace("[p]", args[1]));
								return true;
							}
						}								
						
						if (foundOnlinePlayer) {
							//Loop over this players claimed doors, add the new player to their allowedList.
							int count = 0;
							// count includes owned doors that already trust the player, so
							// re-running "all" still reports success.
							for (ClaimedDoorDataClass claimedDoor : claimedDoorsListManager.claimedDoorsList) {
								if (((Player)sender).getUniqueId().equals(claimedDoor.ownerUUID)) {
									count++;
									// The contains check stops a second copy of the UUID from
									// being added.
									if (!claimedDoor.allowedPlayerUUIDList.contains(foundPlayer.getUniqueId())) {
										claimedDoor.allowedPlayerUUIDList.add(foundPlayer.getUniqueId());
										// removeDuplicates returns a new list, so any reference
										// held to the old list stops seeing later changes.
										claimedDoor.allowedPlayerUUIDList = removeDuplicates(claimedDoor.allowedPlayerUUIDList);
									}
								}
							}
							
							// Zero means the sender owns no doors and nothing was changed.
							if (count == 0) {
								//Player does not own any doors.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandButDoesNotOwnAnyDoors);
								return true;
							} else {
								//Player succeeded.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor) + translationHandler.playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists);
								return true;
							}
							
						} else {							
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + "Critical Error Location 1! Please report to plugin developer!");
							Bukkit.getLogger().log(Level.SEVERE, ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + "Critical Error Location 1! Please report to plugin developer!");
							return false;
						}
						
					} else if (args[0].equals("looking")) {
						foundOnlinePlayer = false;
						foundPlayer = null;
						//Check if the player is online.
						for (Player player : Bukkit.getOnlinePlayers()) {
							if (player.getName().equals(args[1])) {
								foundOnlinePlayer = true;
								foundPlayer = player;
								break;
							}
						}
						if (!foundOnlinePlayer) {
							//Player is not online, get instance anyway.
							OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);
							if (offlinePlayer.hasPlayedBefore()) {		
								foundOnlinePlayer = true;
								foundPlayer = offlinePlayer;
							} else {
								//Doesn't exist
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.targetPlayerIsNotOnline.replace("[p]", args[1]));
								return true;
							}
						}					
						Player senderPlayerObj = ((Player)sender);
						// A null transparency set treats only air as see-through; 5 is the maximum
						// reach in blocks.
						Block targetBlock = senderPlayerObj.getTargetBlock(null, 5);
						Block properDoorBlock;
						if (targetBlock == null) {
							//Player is not looking at a door.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
							return true;
						} else {
							properDoorBlock = targetBlock;
							//Check the block being looked at is a door.
							if (doorClaimLib.doorMaterialList.contains(targetBlock.getType())) {
								//Player is looking at a door, but check if this is an iron door, and if they can actually claim
								//iron doors.
								if (targetBlock.getType() == Material.IRON_DOOR && doorClaimConfigManager.useIronDoors == false) {
									
									//This door is an iron door, but the config is blocking the claiming of these doors.
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
									
									//Return true
									return true;
								}
								
								//Check if the below block is a door itself or not.
								Block possibleDoorBlock;
								// Doors are two blocks tall. Claims are looked up by the lower
								// half, matching how claim and block normalise before storing, so
								// looking at either half finds the same entry.
								if ((possibleDoorBlock = doorClaimLib.getBlockBelowBlockIfItIsADoor(properDoorBlock)) != null) {
									//The block below is a door.
									properDoorBlock = possibleDoorBlock;
								}
							
								for (ClaimedDoorDataClass claimedDoor : claimedDoorsListManager.claimedDoorsList) {
									// Location equality includes the world, so identical
									// coordinates in another world do not match.
									if (claimedDoor.doorLocation.equals(properDoorBlock.getLocation())) {
										//Block is claimable
										if (claimedDoor.canClaim == true) {		
											//Check the player owns this door.
											if (claimedDoor.ownerUUID.equals(senderPlayerObj.getUniqueId())) {
												//They own this door, add the target player to its trusted list.
												claimedDoor.allowedPlayerUUIDList.add(foundPlayer.getUniqueId());
												// This path has no contains check; deduplicating
												// afterwards keeps the UUID from appearing twice.
												claimedDoor.allowedPlayerUUIDList = removeDuplicates(claimedDoor.allowedPlayerUUIDList);
												sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor) + translationHandler.playerSuccessfullyAddedToDoorPlayerIsLookingAt.replace("[p]", args[1]));
												return true;
											} else {
												//Claimed door, is not owned by them, check if we tell players who owns it.
												if (doorClaimConfigManager.announceOwnerOnFailedCommand) {
													sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner.replace("[p]", Bukkit.getOfflinePlayer(claimedDoor.ownerUUID) != null ? Bukkit.getOfflinePlayer(claimedDoor.ownerUUID).getName() : claimedDoor.ownerUUID.toString()));
													return true;
												} else {	
													//Don't tell them the owner.
													sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnDoorTheyDoNotOwn.replace("[p]", args[1]));
													return true;
												}
											}	
										} else {
											//Player Blocked Door
											sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnBlockedDoor);
											return true;
										}
									}
								}
								//Door is not claimed
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnUnclaimedDoor);
								// Reached only when no claimed entry has this location.
								return true;
							} else {
								//Player is not looking at a Door.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
								return true;
							}
						}
					} else {
						//Invalid Argument.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.doorSelectionArgumentNotRecognized);
						// Anything other than "all" or "looking" is rejected, and the usage text
						// is shown.
						return false;
					}
				}
			} else {
				//Player lacks permissions
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerLacksPermissionToAddTrustedPeople);
				return true;
			}
		} else {
			//A non-player used this command.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.nonPlayerUsedDoorClaimCommand);
			// Returning false here also sends the usage text to the console or command block.
			return false;
		}
		
	}
	
	/**
	 * Returns a new list keeping only the first occurrence of each element, in order; the input is
	 * left unchanged. Example: [a, b, a, c] gives [a, b, c], and an empty list gives an empty
	 * list. The contains check makes this quadratic in list length.
	 */
	public static <T> ArrayList<T> removeDuplicates(ArrayList<T> list) {

	    // Create a new ArrayList
	    ArrayList<T> newList = new ArrayList<T>();

	    // Traverse through the first list
	    for (T element : list) {

	        // If this element is not present in newList
	        // then add it
	        if (!newList.contains(element)) {

	            newList.add(element);
	        }
	    }

	    // return the new list
	    return newList;
	}

}
