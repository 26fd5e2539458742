/*
 * Saves the shared door list to two YAML files in the plugin's data folder and rebuilds the list
 * from them. Claimed doors (canClaim and claimed both true) go to ClaimedDoorsDatabase.yml with
 * owner, location and allowed players. Blocked doors (canClaim false) go to
 * BlockedDoorsDatabase.yml with location only. The constructor loads whichever files exist by
 * appending records to the list, and run, as a Runnable, rewrites each file whose save switch is
 * on.
 */
package com.qualario.doorclaim;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DoorClaimDatabaseManager implements Runnable{

	public DoorClaimConfigManager doorClaimConfigManager;
	public ClaimedDoorsListManager claimedDoorsListManager;
	
	public DoorClaimDatabaseManager(Main plugin, DoorClaimConfigManager doorClaimConfigManager, ClaimedDoorsListManager claimedDoorsListManager){
		
		this.claimedDoorsListManager = claimedDoorsListManager;
		this.doorClaimConfigManager = doorClaimConfigManager;
		
		// Each file is loaded when it exists.
		if(new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "ClaimedDoorsDatabase.yml").exists()){
			// Loading appends to the list and leaves any records already in it.
			LoadClaimedDoorsDatabase();
		}
		if(new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "BlockedDoorsDatabase.yml").exists()){
			LoadBlockedDoorsDatabase();
		}
		
	}
	
	/**
	 * Each save is gated by its own config switch; with both off, run does nothing.
	 */
	@Override
	public void run() {
		
		if(doorClaimConfigManager.saveClaimedDoorsToFile){
			
			SaveClaimedDoorsDatabase();
			
		}
		
		if(doorClaimConfigManager.saveBlockedDoorsToFile){
			
			SaveBlockedDoorsDatabase();
			
		}		
		
	}
	
	/**
	 * Deletes and recreates the file, then loads it, so the YAML starts empty and no section from
	 * an earlier save remains.
	 */
	public void SaveClaimedDoorsDatabase(){
		
		File claimedDoorsDatabaseFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "ClaimedDoorsDatabase.yml");
		
		claimedDoorsDatabaseFile.delete();
		try {
			claimedDoorsDatabaseFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		FileConfiguration claimedDoorsDatabase = YamlConfiguration.loadConfiguration(claimedDoorsDatabaseFile);
		
		int i = 0;
		if(claimedDoorsListManager!=null){
			if(claimedDoorsListManager.claimedDoorsList!=null){
				// With an empty list the save call is skipped, which leaves the freshly created
				// empty file in place.
				if(claimedDoorsListManager.claimedDoorsList.size()>0){
					for(ClaimedDoorDataClass tempClaimedDoorDataClass : claimedDoorsListManager.claimedDoorsList){
					
						// Only owned, claimable records are written here. Blocked records go to
						// the other file, and claimable records with claimed false go to neither.
						if(tempClaimedDoorDataClass.canClaim==true && tempClaimedDoorDataClass.claimed == true){
							
						
						
	
								// The counter rises only for written doors, so section names stay
								// consecutive: for a list of claimed A, blocked B, claimed C, this
								// file gets door0 for A and door1 for C.
								String doorName = "door"+i;
								
								claimedDoorsDatabase.createSection(doorName);
								
								claimedDoorsDatabase.set(doorName+".ownerPlayerUUID", tempClaimedDoorDataClass.ownerUUID.toString());
								
								String locationSection = doorName + ".doorLocation";
								// Only the world name and block coordinates are stored, so the
								// reloaded Location has whole-number coordinates and zero yaw and
								// pitch.
								claimedDoorsDatabase.set(locationSection+".world", tempClaimedDoorDataClass.doorLocation.getWorld().getName());
								claimedDoorsDatabase.set(locationSection+".x", tempClaimedDoorDataClass.doorLocation.getBlockX());
								claimedDoorsDatabase.set(locationSection+".y", tempClaimedDoorDataClass.doorLocation.getBlockY());
								claimedDoorsDatabase.set(locationSection+".z", tempClaimedDoorDataClass.doorLocation.getBlockZ());
								
								ArrayList<String> uuidStringList = new ArrayList<String>();
								
								for(UUID tempUUID : tempClaimedDoorDataClass.allowedPlayerUUIDList){
									
									uuidStringList.add(tempUUID.toString());
									
								}
								
								
								claimedDoorsDatabase.set(doorName+".allowedPlayerUUIDList", uuidStringList);
															
			
							
							
							
							i++;
						}		
						}
					
					try {
						claimedDoorsDatabase.save(claimedDoorsDatabaseFile);
					} catch (IOException e) {
						e.printStackTrace();
					}	
					}
				}
			}
		
	}
	
	/**
	 * Builds one claimed, claimable record per top-level section, taking the owner from
	 * ownerPlayerUUID and the allowed list from allowedPlayerUUIDList. Section names are never
	 * read, so any key works. A malformed UUID string makes UUID.fromString throw, which ends the
	 * load at that section.
	 */
	public void LoadClaimedDoorsDatabase(){
		
		File claimedDoorsDatabaseFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "ClaimedDoorsDatabase.yml");
		
		FileConfiguration claimedDoorsDatabase = YamlConfiguration.loadConfiguration(claimedDoorsDatabaseFile);
		
		for(String doorSection : claimedDoorsDatabase.getKeys(false)){

			ConfigurationSection doorSectionConfigurationSection = claimedDoorsDatabase.getConfigurationSection(doorSection);
			
			ClaimedDoorDataClass tempClaimedDoorDataClass = new ClaimedDoorDataClass();
			
			tempClaimedDoorDataClass.ownerUUID = UUID.fromString(doorSectionConfigurationSection.getString("ownerPlayerUUID"));
						
			tempClaimedDoorDataClass.claimed = true;
			tempClaimedDoorDataClass.canClaim = true;
			
			// The world is looked up by name through Bukkit.getWorld at load time.
			tempClaimedDoorDataClass.doorLocation = new Location(Bukkit.getWorld(doorSectionConfigurationSection.getString("doorLocation.world")), doorSectionConfigurationSection.getInt("doorLocation.x"), doorSectionConfigurationSection.getInt("doorLocation.y"), doorSectionConfigurationSection.getInt("doorLocation.z"));
			
			ArrayList<UUID> tempUUIDList = new ArrayList<UUID>();
			
			for(String tempUUIDString : doorSectionConfigurationSection.getStringList("allowedPlayerUUIDList")){
				
				tempUUIDList.add(UUID.fromString(tempUUIDString));
				
			}
			
			tempClaimedDoorDataClass.allowedPlayerUUIDList = tempUUIDList;
			
			claimedDoorsListManager.claimedDoorsList.add(tempClaimedDoorDataClass);			
		}		
	}
	
	/**
	 * Uses the same rebuild-from-empty steps as the claimed save, but writes every record with
	 * canClaim false and stores only its location. With the example list above, B becomes door0
	 * here.
	 */
	public void SaveBlockedDoorsDatabase(){
		
		File blockedDoorsDatabaseFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "BlockedDoorsDatabase.yml");
		
		blockedDoorsDatabaseFile.delete();
		try {
			blockedDoorsDatabaseFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		FileConfiguration blockedDoorsDatabase = YamlConfiguration.loadConfiguration(blockedDoorsDatabaseFile);
		
		int i = 0;
		if(claimedDoorsListManager!=null){
			if(claimedDoorsListManager.claimedDoorsList!=null){
				if(claimedDoorsListManager.claimedDoorsList.size()>0){
					for(ClaimedDoorDataClass tempClaimedDoorDataClass : claimedDoorsListManager.claimedDoorsList){

						if(tempClaimedDoorDataClass.canClaim==false){					
						
							String doorName = "door"+i;
							
							blockedDoorsDatabase.createSection(doorName);
															
							String locationSection = doorName + ".doorLocation";
							blockedDoorsDatabase.set(locationSection+".world", tempClaimedDoorDataClass.doorLocation.getWorld().getName());
							blockedDoorsDatabase.set(locationSection+".x", tempClaimedDoorDataClass.doorLocation.getBlockX());
							blockedDoorsDatabase.set(locationSection+".y", tempClaimedDoorDataClass.doorLocation.getBlockY());
							blockedDoorsDatabase.set(locationSection+".z", tempClaimedDoorDataClass.doorLocation.getBlockZ());
							
							i++;
						}
					}
					
					try {
						blockedDoorsDatabase.save(blockedDoorsDatabaseFile);
					} catch (IOException e) {
						e.printStackTrace();
					}	
				}
			}
		}
		
	}

	/**
	 * Owner and allowed list are not read from this file; both flags are set false, the same state
	 * BlockDoor gives a record.
	 */
	public void LoadBlockedDoorsDatabase(){
		
		File blockedDoorsDatabaseFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "BlockedDoorsDatabase.yml");
		
		FileConfiguration blockedDoorsDatabase = YamlConfiguration.loadConfiguration(blockedDoorsDatabaseFile);
		
		for(String doorSection : blockedDoorsDatabase.getKeys(false)){

			ConfigurationSection doorSectionConfigurationSection = blockedDoorsDatabase.getConfigurationSection(doorSection);
			
			ClaimedDoorDataClass tempClaimedDoorDataClass = new ClaimedDoorDataClass();
						
			tempClaimedDoorDataClass.claimed = false;
			tempClaimedDoorDataClass.canClaim = false;
			
			tempClaimedDoorDataClass.doorLocation = new Location(Bukkit.getWorld(doorSectionConfigurationSection.getString("doorLocation.world")), doorSectionConfigurationSection.getInt("doorLocation.x"), doorSectionConfigurationSection.getInt("doorLocation.y"), doorSectionConfigurationSection.getInt("doorLocation.z"));
			
			claimedDoorsListManager.claimedDoorsList.add(tempClaimedDoorDataClass);			
		}		
	}
	
	
}
