package com.qualario.doorclaim;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Openable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Listener that enforces door claims on right-click. It registers itself in its constructor, so
 * constructing it once is all that is needed.
 */
public class DoorClaimPlayerInteractionHandler implements Listener{
	
	ClaimedDoorsListManager claimedDoorsListManager;
	DoorClaimConfigManager doorClaimConfigManager;
	TranslationHandler translationHandler;
	DoorClaimLib doorClaimLib;
	
	public DoorClaimPlayerInteractionHandler(Main plugin, ClaimedDoorsListManager claimedDoorsListManager, DoorClaimConfigManager doorClaimConfigManager, TranslationHandler translationHandler, DoorClaimLib doorClaimLib)
	{
		this.claimedDoorsListManager = claimedDoorsListManager;
		this.doorClaimConfigManager = doorClaimConfigManager;
		this.translationHandler = translationHandler;
		this.doorClaimLib = doorClaimLib;
		
		// Registration happens here, so constructing a second instance would register a second
		// listener and handle every click twice.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void OnPlayerInteractEvent(PlayerInteractEvent event)
	{
		// Make sure that the action is a right-click
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			if (event.getClickedBlock() != null)
			{
				// Get in which hand the item was held
				EquipmentSlot hand = event.getHand();
				// Only the main-hand event is handled. A block right-click also fires for the off
				// hand, and handling both would send messages twice and toggle an iron door twice.
				if (hand.equals(EquipmentSlot.HAND))
				{
					// Get the actual bottom door block, if the block clicked is currently on top of a door block (thus upper door)
					Block properDoorBlock = event.getClickedBlock();
					// continueRunning is false only for an iron door while useIronDoors is off.
					// Such doors are treated as unclaimed here.
					boolean continueRunning = false;
					if (properDoorBlock.getType() == Material.IRON_DOOR)
					{
						if (doorClaimConfigManager.useIronDoors)
						{
							continueRunning = true;
						}
					}
					else
					{
						continueRunning = true;
					}
					
					// make sure that there is a door
					if (continueRunning)
					{
						if (doorClaimLib.doorMaterialList.contains(properDoorBlock.getType()))
						{
							// Claims are keyed by the bottom half's location, so a click on the
							// top half is mapped down before the lookup.
							Block blockBelowProperDoorBlock = doorClaimLib.getBlockBelowBlockIfItIsADoor(properDoorBlock);
							
							if (blockBelowProperDoorBlock != null)
							{
								properDoorBlock = blockBelowProperDoorBlock;
							}
							
							// Go through every claimed door to check if it matches the location of the door clicked on
							for (ClaimedDoorDataClass claimedDoor : claimedDoorsListManager.claimedDoorsList)
							{
								// If the clickedDoor matches a door in the claimed doors list
								if (claimedDoor.doorLocation.equals(properDoorBlock.getLocation()))
								{	
									// With this setting on, blocked or ownerless entries deny the
									// click. With it off, an ownerless entry leaves the click
									// untouched, and a blocked entry that has an owner goes on to
									// the owner check.
									if (doorClaimConfigManager.blockInteractionOnBlockedDoors)
									{
										// If the door is blocked
										if (claimedDoor.canClaim == false)
										{
											// Send an error message to the player saying that the door is blocked
											event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotAllowedToOpenDoor);
											event.setCancelled(true);
											return;
										}
										
										// If there is no owner to the door
										if (claimedDoor.ownerUUID == null)
										{
											event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotAllowedToOpenDoor);
											event.setCancelled(true);
											return;
										}
									}
									else
									{
										// If there is no owner to the door
										if (claimedDoor.ownerUUID == null)
										{
											return;
										}
									}
									
									// If the player is the owner of the door
									if (claimedDoor.ownerUUID.equals(event.getPlayer().getUniqueId()))
									{
										// Check whether the block opened was an iron door
										if (properDoorBlock.getType() == Material.IRON_DOOR &&
											(Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14")))
										{
											// Open the iron door for the player
											// Toggle the open state through the block data
											BlockData doorData = properDoorBlock.getBlockData();
											// On servers whose version string contains 1.13 or
											// 1.14, the plugin flips iron doors itself, because
											// they cannot be opened by hand. The cast holds
											// because door block data implements Openable.
											Openable doorOpenable = (Openable) doorData;
											
											if (doorOpenable.isOpen())
											{
												doorOpenable.setOpen(false);
											}
											else
											{
												doorOpenable.setOpen(true);
											}
											
											// The toggle only shows once the changed data is
											// written back to the block. Other door types get no
											// toggle: the event is left uncancelled, so normal
											// handling opens them.
											properDoorBlock.setBlockData(doorData);
											
											return;
										}
									}
									else
									{	
										// If the player trying to open the door is not the owner or trusted
										if (!claimedDoor.allowedPlayerUUIDList.contains(event.getPlayer().getUniqueId()))
										{
											// If we are changing the "You're not allowed to open this door message" depending on the owner
											if (doorClaimConfigManager.announceOwnerOnFailedEntry)
											{
												// The online player's name is preferred, the offline
												// lookup is the fallback, and the raw UUID text is
												// used when neither gives a player.
												if (Bukkit.getPlayer(claimedDoor.ownerUUID) != null)
												{
													// Tell the player that they are not allowed to open the door
													event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotAllowedToOpenDoorTellThemOwner.replace("[p]", Bukkit.getPlayer(claimedDoor.ownerUUID).getName()));
													event.setCancelled(true);
													return;
												}
												else if (Bukkit.getOfflinePlayer(claimedDoor.ownerUUID) != null)
												{
													// Tell the player that they are not allowed to open the door
													event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotAllowedToOpenDoorTellThemOwner.replace("[p]", Bukkit.getOfflinePlayer(claimedDoor.ownerUUID).getName()));
													event.setCancelled(true);
													return;
												}
												else
												{
													// Tell the player that they are not allowed to open the door
													event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotAllowedToOpenDoorTellThemOwner.replace("[p]", claimedDoor.ownerUUID.toString()));
													event.setCancelled(true);
													return;
												}
											}
											else
											{
												// Tell the player that they are not allowed to open the door
												event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', doorClaimConfigManager.errorColor) + translationHandler.playerIsNotAllowedToOpenDoor);
												event.setCancelled(true);
												return;
											}	
										}
										
										// Check whether the block opened was an iron door
										if (event.getClickedBlock().getType() == Material.IRON_DOOR && 
											(Bukkit.getVersion().contains("1.13") || Bukkit.getVersion().contains("1.14")))
										{
											// Open the iron door for the player
											// Toggle the open state through the block data
											BlockData doorData = properDoorBlock.getBlockData();
											Openable doorOpenable = (Openable) doorData;
											
											if (doorOpenable.isOpen())
											{
												doorOpenable.setOpen(false);
											}
											else
											{
												doorOpenable.setOpen(true);
											}
											
											properDoorBlock.setBlockData(doorData);
											return;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
