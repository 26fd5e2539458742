/*
 * Reads the plugin's settings once, at construction, into public fields that the other classes
 * read directly. saveDefaultConfig first writes the bundled config.yml into the data folder when
 * no file is there, and then each key is copied by name. Later edits to the file are not seen by
 * an existing instance.
 */
package com.qualario.doorclaim;

import org.bukkit.configuration.file.FileConfiguration;

public class DoorClaimConfigManager {

	public boolean enabled;
	public boolean ignoreClaimPermission;
	public boolean ignoreTrustedPermission;
	public boolean saveClaimedDoorsToFile;
	public boolean saveBlockedDoorsToFile;
	public boolean clearOwnershipOnDisconnect;
	public boolean clearOwnershipOnServerClose;
	public boolean announceOwnerOnFailedEntry;
	public boolean announceOwnerOnFailedCommand;
	public boolean useIronDoors;
	public boolean blockInteractionOnBlockedDoors;
	
	public long autoSaveDatabaseRepeatTime;
	
	/**
	 * These are raw strings with & colour codes; ClaimedDoorsListManager converts them with
	 * translateAlternateColorCodes before each message.
	 */
	public String successColor;
	public String errorColor;
	
	public DoorClaimConfigManager(Main plugin){
		
		// Must run before getConfig, so that on first start the file it reads exists.
		plugin.saveDefaultConfig();
		
		FileConfiguration configFileConfiguration = plugin.getConfig();
		
		enabled = configFileConfiguration.getBoolean("enabled");
		
		ignoreClaimPermission = configFileConfiguration.getBoolean("ignoreClaimPermission");
		
		ignoreTrustedPermission = configFileConfiguration.getBoolean("ignoreTrustedPermission");
		
		saveClaimedDoorsToFile = configFileConfiguration.getBoolean("saveClaimedDoorsToFile");
		
		saveBlockedDoorsToFile = configFileConfiguration.getBoolean("saveBlockedDoorsToFile");
		
		clearOwnershipOnDisconnect = configFileConfiguration.getBoolean("clearOwnershipOnDisconnect");
		
		clearOwnershipOnServerClose = configFileConfiguration.getBoolean("clearOwnershipOnServerClose");
		
		announceOwnerOnFailedEntry = configFileConfiguration.getBoolean("announceOwnerOnFailedEntry");
		
		announceOwnerOnFailedCommand = configFileConfiguration.getBoolean("announceOwnerOnFailedCommand");
		
		useIronDoors = configFileConfiguration.getBoolean("useIronDoors");
		
		blockInteractionOnBlockedDoors = configFileConfiguration.getBoolean("blockInteractionOnBlockedDoors");
		
		successColor = configFileConfiguration.getString("successColor");
		
		errorColor = configFileConfiguration.getString("errorColor");
		
		autoSaveDatabaseRepeatTime = configFileConfiguration.getLong("autoSaveDatabaseRepeatTime");
				
	}
	
}
