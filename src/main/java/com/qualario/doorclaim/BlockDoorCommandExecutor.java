package com.qualario.doorclaim;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Blocks the door in the sender's sight. Only the sender type is checked here, with no permission
 * node or bypass flag.
 */
public class BlockDoorCommandExecutor implements CommandExecutor {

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
	public BlockDoorCommandExecutor(ClaimedDoorsListManager claimedDoorsListManager,
			DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler,
			DoorClaimLib doorClaimLib) {
		this.claimedDoorsListManager = claimedDoorsListManager;
		this.doorClaimConfigManager = doorClaimConfigManager;
		this.translationHandler = translationHandler;
		this.doorClaimLib = doorClaimLib;
	}
	
	@Override
	//Handles the block door command for the door the player is looking at.
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player senderPlayerObj = ((Player)sender);

			// Only air counts as see-through, and reach is 5 blocks.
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
					// Iron doors are refused with the same not-a-door message whenever
					// useIronDoors is off.
					if (targetBlock.getType() == Material.IRON_DOOR && doorClaimConfigManager.useIronDoors == false) {
						//This door is an iron door, but the config is blocking the claiming of these doors.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
						
						//Return true.
						return true;
					}
					
					//Check if the below block is a door itself or not.
					Block possibleDoorBlock;
					// This normalises to the lower half so the stored location matches what the
					// other commands look up.
					if ((possibleDoorBlock = doorClaimLib.getBlockBelowBlockIfItIsADoor(properDoorBlock)) != null) {
						properDoorBlock = possibleDoorBlock;
					}

					//Block the door for the player.
					claimedDoorsListManager.BlockDoor(senderPlayerObj, properDoorBlock.getLocation());
					return true;
				} else {
					//Player is not looking at a Door.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
					return true;
				}
			}
		} else {
			//Non player entity used this command
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.nonPlayerUsedDoorClaimCommand);
			// Returning true here means no usage text is shown, unlike the add-trusted command.
			return true;
		}
	}

}
