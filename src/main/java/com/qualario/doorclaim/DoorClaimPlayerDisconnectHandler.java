/*
 * Drops every door record owned by a player when that player leaves the server. The constructor
 * registers the handler as a Bukkit listener, so quit events reach OnPlayerDisconnect.
 */
package com.qualario.doorclaim;

import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class DoorClaimPlayerDisconnectHandler implements Listener{
	
	public ClaimedDoorsListManager claimedDoorsListManager;

	public DoorClaimPlayerDisconnectHandler(Main plugin, ClaimedDoorsListManager claimedDoorsListManager){
		
		this.claimedDoorsListManager = claimedDoorsListManager;
		
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
	
	@EventHandler
	public void OnPlayerDisconnect(PlayerQuitEvent event){
		
		if(event.getPlayer()!=null){
			
			if(claimedDoorsListManager!=null){
				
				if(claimedDoorsListManager.claimedDoorsList!=null){
				
					if(!claimedDoorsListManager.claimedDoorsList.isEmpty()){
						
						// Matches are collected first and removed after the loop, because removing
						// from the list while the for-each walks it would throw
						// ConcurrentModificationException.
						ArrayList<ClaimedDoorDataClass> claimedDoorsToRemove = new ArrayList<ClaimedDoorDataClass>();
						
						for(ClaimedDoorDataClass claimedDoor : claimedDoorsListManager.claimedDoorsList){
							
							// Records with a null owner, such as those BlockDoor produces, are
							// never removed here.
							if(claimedDoor.ownerUUID!=null){
								
								if(claimedDoor.ownerUUID.equals(event.getPlayer().getUniqueId())){
									
									claimedDoorsToRemove.add(claimedDoor);
								}								
							}
						}
						
						claimedDoorsListManager.claimedDoorsList.removeAll(claimedDoorsToRemove);
						
					}
				}
			}
		}		
	}
	
}
