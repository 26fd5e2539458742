package com.qualario.doorclaim;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plugin entry point. It builds every manager once in onEnable and wires them to the commands and
 * listeners.
 */
public class Main extends JavaPlugin
{
	public DoorClaimConfigManager doorClaimConfigManager;
	public ClaimedDoorsListManager claimedDoorsListManager;
	public DoorClaimDatabaseManager doorClaimDatabaseManager;
    public TranslationHandler translationHandler;
    public DoorClaimLib doorClaimLib;
	
	// Runs when the plugin is enabled
	@Override
	public void onEnable()
	{
		// Load the config file
		doorClaimConfigManager = new DoorClaimConfigManager(this);
		
		// When disabled via config, nothing below is created and the other fields stay null.
		// onDisable checks the same flag before touching them.
		if (doorClaimConfigManager.enabled)
		{
			// Load the translations and the claimedDoorsListManager
			translationHandler = new TranslationHandler(this);
			// translationHandler must exist before the list manager and executors that take it.
			claimedDoorsListManager = new ClaimedDoorsListManager(doorClaimConfigManager, translationHandler);
			
			// Load the doorClaimLib
			doorClaimLib = new DoorClaimLib();
			
			// Set the executors for the commands
			getCommand("claimdoor").setExecutor(new ClaimDoorCommandExecutor(this.claimedDoorsListManager, doorClaimConfigManager, translationHandler, doorClaimLib));
			getCommand("blockdoor").setExecutor(new BlockDoorCommandExecutor(this.claimedDoorsListManager, doorClaimConfigManager, translationHandler, doorClaimLib));
			getCommand("unblockdoor").setExecutor(new UnblockDoorCommandExecutor(this.claimedDoorsListManager, doorClaimConfigManager, translationHandler, doorClaimLib));
			getCommand("addtrusted").setExecutor(new AddTrustedCommandExecutor(this.claimedDoorsListManager, doorClaimConfigManager, translationHandler, doorClaimLib));
			getCommand("addtrusted").setTabCompleter(new AddTrustedCommandTabCompleter());
			getCommand("removetrusted").setExecutor(new RemoveTrustedCommandExecutor(this.claimedDoorsListManager, doorClaimConfigManager, translationHandler, doorClaimLib));
			getCommand("removetrusted").setTabCompleter(new RemoveTrustedCommandTabCompleter());
			
			// Set the listener for when a player interacts with a door
			new DoorClaimPlayerInteractionHandler(this, claimedDoorsListManager, doorClaimConfigManager, translationHandler, doorClaimLib);
			
			// This setting is read once at enable time. Changing it later has no effect until the
			// plugin is enabled again.
			if (doorClaimConfigManager.clearOwnershipOnDisconnect)
			{
				// Set the listener for when a player disconnects, which will clear any door(s) they had owned
				new DoorClaimPlayerDisconnectHandler(this, claimedDoorsListManager);
			}
			
			// Initialize the doorclaim save file database if need be
			if (doorClaimConfigManager.saveBlockedDoorsToFile == true || doorClaimConfigManager.saveClaimedDoorsToFile == true)
			{
				// The database manager exists only when at least one save setting is on. onDisable
				// checks the same settings before calling it.
				doorClaimDatabaseManager = new DoorClaimDatabaseManager(this, doorClaimConfigManager, claimedDoorsListManager);
				// Schedule the database to be saved every x amount of time as set in the config.
				BukkitScheduler scheduler = getServer().getScheduler();
			    // Runs on the main thread. autoSaveDatabaseRepeatTime is in ticks for both the
			    // first delay and the period, e.g. 6000 ticks at 20 per second is every five
			    // minutes.
			    scheduler.scheduleSyncRepeatingTask(this, doorClaimDatabaseManager, doorClaimConfigManager.autoSaveDatabaseRepeatTime, doorClaimConfigManager.autoSaveDatabaseRepeatTime);
			}
		}
		else
		{
			Bukkit.getLogger().log(Level.WARNING, "Plugin 'DoorClaim' has been disabled via config.");
		}
	}
	
	// Runs when the plugin is disabled
	@Override
	public void onDisable()
	{
		// Nothing was loaded if the plugin was disabled via config
		if (!doorClaimConfigManager.enabled)
		{
			return;
		}
		
		// Save the claimed doors list if the server is to store it to a file.
		if (doorClaimConfigManager.clearOwnershipOnServerClose)
		{
			// This setting takes precedence: the list is emptied, so the claimed doors file saved
			// below holds no claims and an autosaved copy cannot bring them back.
			claimedDoorsListManager.claimedDoorsList.clear();
		}
		if (doorClaimConfigManager.saveClaimedDoorsToFile)
		{
			doorClaimDatabaseManager.SaveClaimedDoorsDatabase();
		}
		
		// Save the blocked doors file to be the current claimed doors list.
		if (doorClaimConfigManager.saveBlockedDoorsToFile)
		{
			doorClaimDatabaseManager.SaveBlockedDoorsDatabase();
		}
		
		
	}
	
	/**
	 * Copies the bundled translation.yml byte by byte into translation.txt in the plugin's data
	 * folder, overwriting any existing file. The folder is looked up by the plugin name
	 * "DoorClaim".
	 */
	public void saveDefaultTranslationFile()
    {
		OutputStream out = null;
		InputStream in = null;

		try
		{
		    out = new FileOutputStream(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder().toPath().toString() + "//" + "translation.txt");
		    in = getResource("translation.yml");
		}
		catch (FileNotFoundException e1)
		{
		    // Nothing was opened, so nothing is copied.
		    e1.printStackTrace();
		    return;
		}

		int c;
		try
		{
		    // read returns -1 at the end of the stream.
		    while ((c = in.read()) != -1)
		    {
		    	out.write(c);
		    }
		} catch (IOException e1)
		{
		    e1.printStackTrace();
		}

		try
		{
		    out.close();
		    in.close();
		} catch (IOException e)
		{
		    e.printStackTrace();
		}
    }
	
	/**
	 * Same copy as saveDefaultTranslationFile, but written to
	 * translation_internal_default_please_ignore.txt.
	 */
	public void saveTempTranslationFile()
    {
		OutputStream out = null;
		InputStream in = null;

		try
		{
		    out = new FileOutputStream(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder().toPath().toString() + "//" + "translation_internal_default_please_ignore.txt");
		    in = getResource("translation.yml");
		}
		catch (FileNotFoundException e1)
		{
		    // Nothing was opened, so nothing is copied.
		    e1.printStackTrace();
		    return;
		}

		int c;
		try
		{
		    while ((c = in.read()) != -1)
		    {
		    	out.write(c);
		    }
		} catch (IOException e1)
		{
		    e1.printStackTrace();
		}

		try
		{
		    out.close();
		    in.close();
		} catch (IOException e)
		{
		    e.printStackTrace();
		}
    }
}
