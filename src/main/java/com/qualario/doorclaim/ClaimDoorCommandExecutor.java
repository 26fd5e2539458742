package com.qualario.doorclaim;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Claims the door in the sender's sight for the sender, after checking the permission and the
 * iron-door setting.
 */
public class ClaimDoorCommandExecutor implements CommandExecutor {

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
	public ClaimDoorCommandExecutor(ClaimedDoorsListManager claimedDoorsListManager,
			DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler,
			DoorClaimLib doorClaimLib) {
		this.claimedDoorsListManager = claimedDoorsListManager;
		this.doorClaimConfigManager = doorClaimConfigManager;
		this.translationHandler = translationHandler;
		this.doorClaimLib = doorClaimLib;
	}
	
	/**
	 * Handles the claim door command for the door the player is looking at.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {	
			//Check the sender has permission to run this command
			if (doorClaimConfigManager.ignoreClaimPermission || ((Player)sender).hasPermission("door.claimdoor")) {
				Player senderPlayerObj = ((Player)sender);

					// A null transparency set means only air is see-through; 5 is the reach in
					// blocks.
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
							// A door occupies two blocks. Using the lower half makes looking at
							// the top or bottom give the same key.
							if ((possibleDoorBlock = doorClaimLib.getBlockBelowBlockIfItIsADoor(properDoorBlock)) != null) {
								//The block below is a door.
								properDoorBlock = possibleDoorBlock;
							}
							//Claim the door for the player.
							claimedDoorsListManager.ClaimDoor(senderPlayerObj, properDoorBlock.getLocation());
							return true;
						} else {
							//Player is not looking at a Door.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
							return true;
						}
					}
				
			} else {
				//Player lacks permissions to claim doors.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerLacksPermissionToClaimDoors);
				return true;
			}
		} else {
			//A non-player used this command.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.nonPlayerUsedDoorClaimCommand);
			// Returning true suppresses the usage text for non-player senders.
			return true;
		}
		
	}

}
