/*
 * Handles a player's unblock-door command by finding the block they are looking at within five
 * blocks and passing its location to the claimed-doors manager. The block is checked against the
 * door material list, and iron doors count only when the config allows them. A block from the
 * lower-block helper replaces the targeted one. Senders that are not players get an error instead.
 */
package com.qualario.doorclaim;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnblockDoorCommandExecutor implements CommandExecutor {
    ClaimedDoorsListManager claimedDoorsListManager;

    DoorClaimConfigManager doorClaimConfigManager;

    TranslationHandler translationHandler;

    DoorClaimLib doorClaimLib;


    /**
     * The four collaborators are stored as given and shared with whoever else holds them.
     */
    public UnblockDoorCommandExecutor(ClaimedDoorsListManager claimedDoorsListManager, DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler, DoorClaimLib doorClaimLib) {
        this.claimedDoorsListManager = claimedDoorsListManager;
        this.doorClaimConfigManager = doorClaimConfigManager;
        this.translationHandler = translationHandler;
        this.doorClaimLib = doorClaimLib;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] arguments) {
        if (commandSender instanceof Player) {
            //player is looking up to 5 blocks ahead
            Block blockPlayerIsLookingAt = ((Player) commandSender).getTargetBlock(null, 5);
            Block properDoorBlock = blockPlayerIsLookingAt;

            //if the block isn't a door throw an error.
            if (!doorClaimLib.doorMaterialList.contains(blockPlayerIsLookingAt.getType())) {
                // Config color codes written with '&' are turned into chat colors and put in front
                // of the translated text.
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
                return true;
            }

            //checks if the user is unblocking IRON_DOOR and that they have the config entry to use them
            if (blockPlayerIsLookingAt.getType() == Material.IRON_DOOR && !doorClaimConfigManager.useIronDoors) {
                // A disabled iron door gets the same "not looking at a door" text as a non-door
                // block.
                commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotLookingAtADoor);
                return true;
            }

            Block blockBelowProperDoorBlock = doorClaimLib.getBlockBelowBlockIfItIsADoor(blockPlayerIsLookingAt);
            // When the helper returns null, the targeted block stays in use.
            if (blockBelowProperDoorBlock != null) {
                properDoorBlock = blockBelowProperDoorBlock;
            }

            // The cast holds because this branch runs only after the Player check.
            claimedDoorsListManager.UnblockDoor((Player) commandSender, properDoorBlock.getLocation());
        } else {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.nonPlayerUsedDoorClaimCommand);
        }
        // Returning true on every path stops Bukkit from showing the command's usage message.
        return true;
    }
}
