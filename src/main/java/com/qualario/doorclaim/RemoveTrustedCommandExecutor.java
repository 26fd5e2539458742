package com.qualario.doorclaim;

import java.util.Collection;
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
 * Handles removetrusted with a selector, all or looking, and a player name. It takes that player
 * off the trusted lists of either every door the sender owns or the one door in sight.
 */
public class RemoveTrustedCommandExecutor implements CommandExecutor
{
	ClaimedDoorsListManager claimedDoorsListManager;
	DoorClaimConfigManager doorClaimConfigManager;
	TranslationHandler translationHandler;
	DoorClaimLib doorClaimLib;
	
	public RemoveTrustedCommandExecutor(ClaimedDoorsListManager claimedDoorsListManager, DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler, DoorClaimLib doorClaimLib)
	{
		this.claimedDoorsListManager = claimedDoorsListManager;
		this.doorClaimConfigManager = doorClaimConfigManager;
		this.translationHandler = translationHandler;
		this.doorClaimLib = doorClaimLib;
	}
	
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] arguments)
	{
		// If the player is not console
		if (commandSender instanceof Player)
		{
			// Check permissions for the player
			if (doorClaimConfigManager.ignoreTrustedPermission == false)
			{
				// If player lacks permission
				if (((Player) commandSender).hasPermission("door.addremovetrusted") == false)
				{
					commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerLacksPermissionToRemoveTrustedPeople);
					return true;
				}
			}
			
			if (arguments.length != 2)
			{
				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.notEnoughArgumentsGivenForCommand);
				// Returning false makes Bukkit print the command's usage after this message.
				return false;
			}
			
			String doorSelectionArgument = arguments[0];
			String targetPlayerArgument = arguments[1];
			
			// Check if they are choosing to remove the specified player trusted from ALL of their doors
			if (doorSelectionArgument.equals("all"))
			{
				// Get the player that will stop being trusted from the player's doors
				boolean playerExists = false;
				OfflinePlayer targetPlayer = null;
				Collection<? extends Player> onlinePlayers = Bukkit.getOnlinePlayers();
				for (Player player : onlinePlayers)
				{
					// Online players are matched by account name, as the tab completer offers them.
					// The fallback below looks the player up by name through Bukkit.
					if (player.getName().equals(targetPlayerArgument))
					{
						playerExists = true;
						targetPlayer = player;
						break;
					}
				}
				
				// Otherwise the player is offline, check for the player among the most recent offline players
				if (playerExists == false)
				{
					// Bukkit returns a player for any name; one who never played here ends the
					// command with the not-online message.
					OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(targetPlayerArgument);
					if (offlinePlayer.hasPlayedBefore())
					{
						playerExists = true;
						targetPlayer = offlinePlayer;
					}

					// Player does not exist at all, it is impossible to remove them from trusted, they were either never on, or misspelled their name
					else
					{
						commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.targetPlayerIsNotOnline.replace("[p]", targetPlayerArgument));
						return true;
					}
				}
				
				// Ensure that the player exists as an online/offline player in the realm of possibilities (not impossible)
				if (playerExists)
				{
					// Owned doors are counted so the sender gets a distinct message when they own
					// none. The removal itself does not report whether the target was trusted
					// anywhere.
					int playerOwnedDoorsAmount = 0;
					
					// Get the player's owned doors
					for (ClaimedDoorDataClass claimedDoor : claimedDoorsListManager.claimedDoorsList)
					{
						// If door is owned by the player
						if (((Player) commandSender).getUniqueId().equals(claimedDoor.ownerUUID))
						{
							playerOwnedDoorsAmount++;
							// Remove the other player from the trusted players of the door
							claimedDoor.allowedPlayerUUIDList.remove(targetPlayer.getUniqueId());
						}
					}
					
					// If no doors are owned by the player
					if (playerOwnedDoorsAmount == 0)
					{
						commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandButDoesNotOwnAnyDoors);
						return true;
					}
					
					// Else, the player successfully removed the trusted person
					commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor) + translationHandler.playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists.replace("[p]", targetPlayerArgument));
					return true;
				}
				else
				{
					// There is a bug in the code as at this point the player should not be able to not exist
					commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + "Critical Error! Please report to plugin developer!");
					Bukkit.getLogger().log(Level.SEVERE, ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + "Critical Error! Please report to plugin developer!");
					return false;
				}
			}
			
			// Check if they are choosing to remove the specified player trusted from the door they are looking at
			else if (doorSelectionArgument.equals("looking"))
			{
				// Get the player that will stop being trusted on the door the player is looking at
				boolean playerExists = false;
				OfflinePlayer targetPlayer = null;
				Collection<? extends Player> onlinePlayers = Bukkit.getOnlinePlayers();
				for (Player player : onlinePlayers)
				{
					if (player.getName().equals(targetPlayerArgument))
					{
						playerExists = true;
						targetPlayer = player;
						break;
					}
				}
				
				// Otherwise the player is offline, check for the player among the most recent offline players
				if (playerExists == false)
				{
					OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(targetPlayerArgument);
					if (offlinePlayer.hasPlayedBefore())
					{
						playerExists = true;
						targetPlayer = offlinePlayer;
					}

					// Player does not exist at all, it is impossible to remove them from trusted, they were either never on, or misspelled their name
					else
					{
						commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.targetPlayerIsNotOnline.replace("[p]", targetPlayerArgument));
						return true;
					}
				}
				
				// getTargetBlock with a null set treats only air as see-through, and 5 is the
				// maximum distance in blocks.
				Player playerFromCommandSender = ((Player) commandSender);
				
				// Get the block the player is looking at (up to 5 blocks away from them)
				Block blockPlayerIsLookingAt = playerFromCommandSender.getTargetBlock(null, 5);
				
				// If there is no block the player is looking at
				if (blockPlayerIsLookingAt == null)
				{
					commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
					return true;
				}
				
				// Only doors can be used, and iron doors only if the config allows them
				Block properDoorBlock = blockPlayerIsLookingAt;
				// Iron doors are refused when useIronDoors is off, with the same message as a
				// block that is not a door.
				if (doorClaimLib.doorMaterialList.contains(blockPlayerIsLookingAt.getType()))
				{
					// If the player is attempting to remove someone from trusted on an iron door, which is not allowed
					if (blockPlayerIsLookingAt.getType() == Material.IRON_DOOR && doorClaimConfigManager.useIronDoors == false)
					{
						commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
						return true;
					}
					
					// Get the actual bottom door block, if the block clicked is currently on top of a door block (thus upper door)
					// The top half is mapped to the bottom half, where claims are stored.
					Block blockBelowProperDoorBlock = doorClaimLib.getBlockBelowBlockIfItIsADoor(properDoorBlock);
					
					if (blockBelowProperDoorBlock != null)
					{
						properDoorBlock = blockBelowProperDoorBlock;
					}
					
					// Go through the list of all the doors to see if the door the player is looking at is claimed and owned by them
					for (ClaimedDoorDataClass claimedDoor : claimedDoorsListManager.claimedDoorsList)
					{
						// If the clicked door matches the location, the door is found
						if (claimedDoor.doorLocation.equals(properDoorBlock.getLocation()))
						{
							// If the door is blocked
							if (claimedDoor.canClaim == false)
							{
								// Send an error message to the player saying that the player cannot modify trusted on that door
								commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnBlockedDoor);
								// Blocked doors are refused before ownership is compared.
								return true;
							}
							
							// If the player is the owner of the door
							else if (claimedDoor.ownerUUID.equals(playerFromCommandSender.getUniqueId()))
							{
								// Only the first matching entry is changed, because the method
								// returns inside the loop.
								claimedDoor.allowedPlayerUUIDList.remove(targetPlayer.getUniqueId());
								
								// Send a message to the command sender telling them the player successfully was removed from the player not trusting them
								commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.successColor) + translationHandler.playerSuccessfullyRemovedFromDoorPlayerIsLookingAt.replace("[p]", targetPlayerArgument));
								return true;
							}
							
							// The command sender does not own the door
							else
							{
								if (doorClaimConfigManager.announceOwnerOnFailedCommand == true)
								{
									// Send an error message to the player saying that the player cannot modify trusted on the door
									commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner.replace("[p]", Bukkit.getOfflinePlayer(claimedDoor.ownerUUID) != null ? Bukkit.getOfflinePlayer(claimedDoor.ownerUUID).getName() : claimedDoor.ownerUUID.toString()));
									return true;
								}
								else
								{
									// Send an error message to the player saying that the player cannot modify trusted on the door
									commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnDoorTheyDoNotOwn.replace("[p]", targetPlayerArgument));
									return true;
								}
							}
						}
					}
					
					// The door is not in the claimed doors list
					commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerUsedCommandOnUnclaimedDoor);
					// Reached only when no claimed entry matches the door's bottom location.
					return true;
				}
				else
				{
					commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
					return true;
				}
			}
			
			// Invalid door selection argument was given
			else
			{
				commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.doorSelectionArgumentNotRecognized);
				return false;
			}
		}
		
		// Cancel any attempt by console to remove trusted
		else
		{
			// Any sender that is not a player, such as the console, gets this message plus the
			// usage line.
			commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.nonPlayerUsedDoorClaimCommand);
			return false;
		}
	}
}
