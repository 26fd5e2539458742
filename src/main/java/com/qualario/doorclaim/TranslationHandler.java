/*
 * Loads the plugin's player-facing messages from translation.txt in the plugin data folder into
 * one String field per message, and fills any gaps from a built-in default. The constructor first
 * makes sure translation.txt exists, asking the plugin to write its default copy if it is absent.
 * It then reads every key with getString into the field of the same name. Next it has the plugin
 * write a temporary internal default file, and CheckForErrors copies that file's value into each
 * field that is still null before deleting the file. The constructor therefore leaves every field
 * holding either the user's text or the default text, unless the default file lacks the key too.
 */
package com.qualario.doorclaim;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Has no methods beyond construction and CheckForErrors, so the messages are read once per
 * instance and a reload means building a new TranslationHandler.
 */
public class TranslationHandler {

    /**
     * Every field below is package-private and is looked up by a YAML key spelled exactly like the
     * field name. A field is null only when the loaded file has no such key. Adding a message
     * needs four edits: a field here, a getString line in each branch of the constructor, and a
     * null check in CheckForErrors.
     */
    String playerLacksPermissionToClaimDoors;
    String playerLacksPermissionToAddTrustedPeople;
    String playerLacksPermissionToRemoveTrustedPeople;
    String playerSuccessfullyClaimedDoor;
    String playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists;
    String playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists;
    String playerSuccessfullyAddedToDoorPlayerIsLookingAt;
    String playerSuccessfullyRemovedFromDoorPlayerIsLookingAt;
    String playerSuccessfullyBlockedDoor;
    String playerSuccessfullyUnblockedDoor;
    String playerUsedCommandButDoesNotOwnAnyDoors;
    String playerUsedCommandOnDoorTheyDoNotOwn;
    /**
     * The TellThemOwner variants are separate keys with their own fallbacks, not derived from the
     * plain messages above them.
     */
    String playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner;
    String playerUsedCommandOnUnclaimedDoor;
    String playerUsedClaimCommandOnDoorTheyOwn;
    String playerUsedCommandOnBlockedDoor;
    String playerUsedBlockCommandOnBlockedDoor;
    String playerUsedUnblockCommandOnUnblockedDoor;
    String playerIsNotLookingAtADoor;
    String doorSelectionArgumentNotRecognized;
    String playerIsNotAllowedToOpenDoor;
    String playerIsNotAllowedToOpenDoorTellThemOwner;
    String targetPlayerIsNotOnline;
    String nonPlayerUsedDoorClaimCommand;
    String notEnoughArgumentsGivenForCommand;

    /**
     * The plugin argument is used only to write the default file and the temporary default file.
     * Both data-folder paths are found by looking up the plugin registered as "DoorClaim" through
     * the plugin manager.
     */
    public TranslationHandler(Main plugin) {
        // This is the user-editable translation file, resolved relative to the plugin data folder,
        // so its location follows that folder.
        File currentTranslationFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "translation.txt");
        // On first run no translation.txt exists, so this branch creates it and reads it back. The
        // else branch reads a file that is already there and may have been edited by the server
        // owner.
        if (!currentTranslationFile.exists()) {
            // Asks the plugin to write its bundled translation.txt into the data folder before
            // anything is read from it.
            plugin.saveDefaultTranslationFile();
            // Builds a File for the same path again after the write. exists() below checks the
            // disk at the time it is called.
            currentTranslationFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "translation.txt");
            // The file is loaded before its existence is checked. Bukkit's loadConfiguration
            // returns an empty configuration rather than throwing for a missing file, so the
            // failure case below only logs.
            FileConfiguration defaultTranslationFileConfiguration = YamlConfiguration.loadConfiguration(currentTranslationFile);
            // If writing the default still left no file, nothing is assigned and every field stays
            // null. CheckForErrors later replaces each of them from the internal default file.
            if (!currentTranslationFile.exists()) {
                Logger bukkitLogger = Bukkit.getLogger();
                bukkitLogger.log(Level.SEVERE, ChatColor.RED + "Critical error loading default translation file! Please report to plugin developer!");
            } else {
                // getString returns null for a key the file does not contain. That null is what
                // CheckForErrors looks for, so nothing here substitutes a value.
                this.playerLacksPermissionToClaimDoors = defaultTranslationFileConfiguration.getString("playerLacksPermissionToClaimDoors");
                this.playerLacksPermissionToAddTrustedPeople = defaultTranslationFileConfiguration.getString("playerLacksPermissionToAddTrustedPeople");
                this.playerLacksPermissionToRemoveTrustedPeople = defaultTranslationFileConfiguration.getString("playerLacksPermissionToRemoveTrustedPeople");
                this.playerSuccessfullyClaimedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyClaimedDoor");
                this.playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists = defaultTranslationFileConfiguration.getString("playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists");
                this.playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists = defaultTranslationFileConfiguration.getString("playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists");
                this.playerSuccessfullyAddedToDoorPlayerIsLookingAt = defaultTranslationFileConfiguration.getString("playerSuccessfullyAddedToDoorPlayerIsLookingAt");
                this.playerSuccessfullyRemovedFromDoorPlayerIsLookingAt = defaultTranslationFileConfiguration.getString("playerSuccessfullyRemovedFromDoorPlayerIsLookingAt");
                this.playerSuccessfullyBlockedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyBlockedDoor");
                this.playerSuccessfullyUnblockedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyUnblockedDoor");
                this.playerUsedCommandButDoesNotOwnAnyDoors = defaultTranslationFileConfiguration.getString("playerUsedCommandButDoesNotOwnAnyDoors");
                this.playerUsedCommandOnDoorTheyDoNotOwn = defaultTranslationFileConfiguration.getString("playerUsedCommandOnDoorTheyDoNotOwn");
                this.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner = defaultTranslationFileConfiguration.getString("playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner");
                this.playerUsedCommandOnUnclaimedDoor = defaultTranslationFileConfiguration.getString("playerUsedCommandOnUnclaimedDoor");
                this.playerUsedClaimCommandOnDoorTheyOwn = defaultTranslationFileConfiguration.getString("playerUsedClaimCommandOnDoorTheyOwn");
                this.playerUsedCommandOnBlockedDoor = defaultTranslationFileConfiguration.getString("playerUsedCommandOnBlockedDoor");
                this.playerUsedBlockCommandOnBlockedDoor = defaultTranslationFileConfiguration.getString("playerUsedBlockCommandOnBlockedDoor");
                this.playerUsedUnblockCommandOnUnblockedDoor = defaultTranslationFileConfiguration.getString("playerUsedUnblockCommandOnUnblockedDoor");
                this.playerIsNotLookingAtADoor = defaultTranslationFileConfiguration.getString("playerIsNotLookingAtADoor");
                this.doorSelectionArgumentNotRecognized = defaultTranslationFileConfiguration.getString("doorSelectionArgumentNotRecognized");
                this.playerIsNotAllowedToOpenDoor = defaultTranslationFileConfiguration.getString("playerIsNotAllowedToOpenDoor");
                this.playerIsNotAllowedToOpenDoorTellThemOwner = defaultTranslationFileConfiguration.getString("playerIsNotAllowedToOpenDoorTellThemOwner");
                this.targetPlayerIsNotOnline = defaultTranslationFileConfiguration.getString("targetPlayerIsNotOnline");
                this.nonPlayerUsedDoorClaimCommand = defaultTranslationFileConfiguration.getString("nonPlayerUsedDoorClaimCommand");
                this.notEnoughArgumentsGivenForCommand = defaultTranslationFileConfiguration.getString("notEnoughArgumentsGivenForCommand");
                // Writes the loaded configuration back to translation.txt, so the file on disk is
                // the serialized form of what was just read.
                try {
                    defaultTranslationFileConfiguration.save(currentTranslationFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An existing file is read as is and never saved back, so keys missing from it are not
            // added to the file. They are only filled in memory by CheckForErrors.
            FileConfiguration defaultTranslationFileConfiguration = YamlConfiguration.loadConfiguration(currentTranslationFile);
            // This list must match the list in the first branch key for key. A key read in only
            // one branch would fall back to the default on the other path every time.
            this.playerLacksPermissionToClaimDoors = defaultTranslationFileConfiguration.getString("playerLacksPermissionToClaimDoors");
            this.playerLacksPermissionToAddTrustedPeople = defaultTranslationFileConfiguration.getString("playerLacksPermissionToAddTrustedPeople");
            this.playerLacksPermissionToRemoveTrustedPeople = defaultTranslationFileConfiguration.getString("playerLacksPermissionToRemoveTrustedPeople");
            this.playerSuccessfullyClaimedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyClaimedDoor");
            this.playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists = defaultTranslationFileConfiguration.getString("playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists");
            this.playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists = defaultTranslationFileConfiguration.getString("playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists");
            this.playerSuccessfullyAddedToDoorPlayerIsLookingAt = defaultTranslationFileConfiguration.getString("playerSuccessfullyAddedToDoorPlayerIsLookingAt");
            this.playerSuccessfullyRemovedFromDoorPlayerIsLookingAt = defaultTranslationFileConfiguration.getString("playerSuccessfullyRemovedFromDoorPlayerIsLookingAt");
            this.playerSuccessfullyBlockedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyBlockedDoor");
            this.playerSuccessfullyUnblockedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyUnblockedDoor");
            this.playerUsedCommandButDoesNotOwnAnyDoors = defaultTranslationFileConfiguration.getString("playerUsedCommandButDoesNotOwnAnyDoors");
            this.playerUsedCommandOnDoorTheyDoNotOwn = defaultTranslationFileConfiguration.getString("playerUsedCommandOnDoorTheyDoNotOwn");
            this.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner = defaultTranslationFileConfiguration.getString("playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner");
            this.playerUsedCommandOnUnclaimedDoor = defaultTranslationFileConfiguration.getString("playerUsedCommandOnUnclaimedDoor");
            this.playerUsedClaimCommandOnDoorTheyOwn = defaultTranslationFileConfiguration.getString("playerUsedClaimCommandOnDoorTheyOwn");
            this.playerUsedCommandOnBlockedDoor = defaultTranslationFileConfiguration.getString("playerUsedCommandOnBlockedDoor");
            this.playerUsedBlockCommandOnBlockedDoor = defaultTranslationFileConfiguration.getString("playerUsedBlockCommandOnBlockedDoor");
            this.playerUsedUnblockCommandOnUnblockedDoor = defaultTranslationFileConfiguration.getString("playerUsedUnblockCommandOnUnblockedDoor");
            this.playerIsNotLookingAtADoor = defaultTranslationFileConfiguration.getString("playerIsNotLookingAtADoor");
            this.doorSelectionArgumentNotRecognized = defaultTranslationFileConfiguration.getString("doorSelectionArgumentNotRecognized");
            this.playerIsNotAllowedToOpenDoor = defaultTranslationFileConfiguration.getString("playerIsNotAllowedToOpenDoor");
            this.playerIsNotAllowedToOpenDoorTellThemOwner = defaultTranslationFileConfiguration.getString("playerIsNotAllowedToOpenDoorTellThemOwner");
            this.targetPlayerIsNotOnline = defaultTranslationFileConfiguration.getString("targetPlayerIsNotOnline");
            this.nonPlayerUsedDoorClaimCommand = defaultTranslationFileConfiguration.getString("nonPlayerUsedDoorClaimCommand");
            this.notEnoughArgumentsGivenForCommand = defaultTranslationFileConfiguration.getString("notEnoughArgumentsGivenForCommand");
        }
        // Runs after the user file is read and before CheckForErrors, in both branches.
        // CheckForErrors expects translation_internal_default_please_ignore.txt in the same data
        // folder.
        plugin.saveTempTranslationFile();
        // Called last so that user values already in the fields take priority and only missing
        // ones are replaced. It also deletes the temporary file, so every construction needs a
        // fresh saveTempTranslationFile first.
        CheckForErrors();
    }

    /**
     * For each message field that is still null, logs a SEVERE line naming the key and assigns the
     * value from the internal default file. Fields that already hold text are left alone. It is
     * public, but it reads a file that it deletes at the end. A second call without another
     * saveTempTranslationFile finds no file, gets an empty configuration, and leaves null fields
     * null while logging each one again.
     */
    public void CheckForErrors() {
        // Same data folder as translation.txt, but a separate file written by
        // saveTempTranslationFile, so the server owner's edits cannot change the fallback values.
        File defaultTranslationFile = new File(Bukkit.getServer().getPluginManager().getPlugin("DoorClaim").getDataFolder(), "translation_internal_default_please_ignore.txt");
        Logger bukkitLogger = Bukkit.getLogger();
        // A missing default file is only logged and execution goes on. Loading it then yields an
        // empty configuration, so each fallback below returns null.
        if (!defaultTranslationFile.exists()) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "Critical error loading default translation file! Please report to plugin developer!");
        }
        // Loaded once and shared by all the checks below rather than reopened per key.
        FileConfiguration defaultTranslationFileConfiguration = YamlConfiguration.loadConfiguration(defaultTranslationFile);

        // Only a missing key counts as an error. Any value the user file does contain is kept as
        // written, whatever its content.
        if (this.playerLacksPermissionToClaimDoors == null) {
            // The ChatColor.RED prefix is put into the logged text itself, so the colour code ends
            // up in the server log line.
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerLacksPermissionToClaimDoors' is missing from the current user translation file. Using default translation for this entry.");
            // The fallback is a plain getString too. If the internal default file also lacks this
            // key, the field stays null after this check and no further warning is logged.
            this.playerLacksPermissionToClaimDoors = defaultTranslationFileConfiguration.getString("playerLacksPermissionToClaimDoors");
        }
        if (this.playerLacksPermissionToAddTrustedPeople == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerLacksPermissionToAddTrustedPeople' is missing from the current user translation file. Using default translation for this entry.");
            this.playerLacksPermissionToAddTrustedPeople = defaultTranslationFileConfiguration.getString("playerLacksPermissionToAddTrustedPeople");
        }
        if (this.playerLacksPermissionToRemoveTrustedPeople == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerLacksPermissionToRemoveTrustedPeople' is missing from the current user translation file. Using default translation for this entry.");
            this.playerLacksPermissionToRemoveTrustedPeople = defaultTranslationFileConfiguration.getString("playerLacksPermissionToRemoveTrustedPeople");
        }
        if (this.playerSuccessfullyClaimedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyClaimedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyClaimedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyClaimedDoor");
        }
        // The log text and the getString key both repeat the field name as a literal. Renaming a
        // field without changing both strings breaks the fallback for that message.
        if (this.playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists = defaultTranslationFileConfiguration.getString("playerSuccessfullyAddedToAllOfPlayersDoorsTrustedLists");
        }
        if (this.playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists = defaultTranslationFileConfiguration.getString("playerSuccessfullyRemovedFromAllPlayersDoorsTrustedLists");
        }
        if (this.playerSuccessfullyAddedToDoorPlayerIsLookingAt == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyAddedToDoorPlayerIsLookingAt' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyAddedToDoorPlayerIsLookingAt = defaultTranslationFileConfiguration.getString("playerSuccessfullyAddedToDoorPlayerIsLookingAt");
        }
        if (this.playerSuccessfullyRemovedFromDoorPlayerIsLookingAt == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyRemovedFromDoorPlayerIsLookingAt' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyRemovedFromDoorPlayerIsLookingAt = defaultTranslationFileConfiguration.getString("playerSuccessfullyRemovedFromDoorPlayerIsLookingAt");
        }
        if (this.playerSuccessfullyBlockedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyBlockedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyBlockedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyBlockedDoor");
        }
        if (this.playerSuccessfullyUnblockedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerSuccessfullyUnblockedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerSuccessfullyUnblockedDoor = defaultTranslationFileConfiguration.getString("playerSuccessfullyUnblockedDoor");
        }
        // Each check is independent and runs whatever happened in the earlier ones. With three
        // keys missing from the user file, three SEVERE lines are logged and three fields are
        // filled.
        if (this.playerUsedCommandButDoesNotOwnAnyDoors == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedCommandButDoesNotOwnAnyDoors' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedCommandButDoesNotOwnAnyDoors = defaultTranslationFileConfiguration.getString("playerUsedCommandButDoesNotOwnAnyDoors");
        }
        if (this.playerUsedCommandOnDoorTheyDoNotOwn == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedCommandOnDoorTheyDoNotOwn' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedCommandOnDoorTheyDoNotOwn = defaultTranslationFileConfiguration.getString("playerUsedCommandOnDoorTheyDoNotOwn");
        }
        if (this.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner = defaultTranslationFileConfiguration.getString("playerUsedCommandOnDoorTheyDoNotOwnTellThemOwner");
        }
        if (this.playerUsedCommandOnUnclaimedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedCommandOnUnclaimedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedCommandOnUnclaimedDoor = defaultTranslationFileConfiguration.getString("playerUsedCommandOnUnclaimedDoor");
        }
        if (this.playerUsedClaimCommandOnDoorTheyOwn == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedClaimCommandOnDoorTheyOwn' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedClaimCommandOnDoorTheyOwn = defaultTranslationFileConfiguration.getString("playerUsedClaimCommandOnDoorTheyOwn");
        }
        // playerUsedCommandOnBlockedDoor and playerUsedBlockCommandOnBlockedDoor are different
        // keys. Each has its own check here and its own default.
        if (this.playerUsedCommandOnBlockedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedCommandOnBlockedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedCommandOnBlockedDoor = defaultTranslationFileConfiguration.getString("playerUsedCommandOnBlockedDoor");
        }
        if (this.playerUsedBlockCommandOnBlockedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedBlockCommandOnBlockedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedBlockCommandOnBlockedDoor = defaultTranslationFileConfiguration.getString("playerUsedBlockCommandOnBlockedDoor");
        }
        if (this.playerUsedUnblockCommandOnUnblockedDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerUsedUnblockCommandOnUnblockedDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerUsedUnblockCommandOnUnblockedDoor = defaultTranslationFileConfiguration.getString("playerUsedUnblockCommandOnUnblockedDoor");
        }
        // Same pattern as above: the null test, the logged key name and the default lookup all use
        // the same string.
        if (this.playerIsNotLookingAtADoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerIsNotLookingAtADoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerIsNotLookingAtADoor = defaultTranslationFileConfiguration.getString("playerIsNotLookingAtADoor");
        }
        if (this.doorSelectionArgumentNotRecognized == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'doorSelectionArgumentNotRecognized' is missing from the current user translation file. Using default translation for this entry.");
            this.doorSelectionArgumentNotRecognized = defaultTranslationFileConfiguration.getString("doorSelectionArgumentNotRecognized");
        }
        if (this.playerIsNotAllowedToOpenDoor == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerIsNotAllowedToOpenDoor' is missing from the current user translation file. Using default translation for this entry.");
            this.playerIsNotAllowedToOpenDoor = defaultTranslationFileConfiguration.getString("playerIsNotAllowedToOpenDoor");
        }
        // The two door-opening messages are checked separately. A user file may supply one and
        // fall back on the other.
        if (this.playerIsNotAllowedToOpenDoorTellThemOwner == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'playerIsNotAllowedToOpenDoorTellThemOwner' is missing from the current user translation file. Using default translation for this entry.");
            this.playerIsNotAllowedToOpenDoorTellThemOwner = defaultTranslationFileConfiguration.getString("playerIsNotAllowedToOpenDoorTellThemOwner");
        }
        if (this.targetPlayerIsNotOnline == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'targetPlayerIsNotOnline' is missing from the current user translation file. Using default translation for this entry.");
            this.targetPlayerIsNotOnline = defaultTranslationFileConfiguration.getString("targetPlayerIsNotOnline");
        }
        if (this.nonPlayerUsedDoorClaimCommand == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'nonPlayerUsedDoorClaimCommand' is missing from the current user translation file. Using default translation for this entry.");
            this.nonPlayerUsedDoorClaimCommand = defaultTranslationFileConfiguration.getString("nonPlayerUsedDoorClaimCommand");
        }
        // This is the last message field checked. A new field added to the class needs its own
        // block here, or a missing key would leave it null.
        if (this.notEnoughArgumentsGivenForCommand == null) {
            bukkitLogger.log(Level.SEVERE, ChatColor.RED + "'notEnoughArgumentsGivenForCommand' is missing from the current user translation file. Using default translation for this entry.");
            this.notEnoughArgumentsGivenForCommand = defaultTranslationFileConfiguration.getString("notEnoughArgumentsGivenForCommand");
        }
        // Removes the temporary default file once every fallback has been read, so only
        // translation.txt stays in the data folder. The boolean result of delete is ignored, and
        // if deletion fails the next saveTempTranslationFile call writes to the same path.
        defaultTranslationFile.delete();
    }
}
