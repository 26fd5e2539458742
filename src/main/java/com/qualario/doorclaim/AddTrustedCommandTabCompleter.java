package com.qualario.doorclaim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

/**
 * Suggests "all" or "looking" for the first argument and online player names for the second.
 */
public class AddTrustedCommandTabCompleter implements TabCompleter {

	//the choices that we want the tab completer to recognise for the first argument
	//player names are completed separately for the second argument.
	private static final List<String> TARGET = Arrays.asList("all", "looking");

	@Override
	//Use the user's data (and options, if applicable) to generate the auto-complete results
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args){
	    // The copyPartialMatches check is a case-insensitive prefix match, so "LO" offers
	    // "looking".
	    if (args.length == 1){    
	        //Return the door selection options that match what the sender has typed so far.
	    	return StringUtil.copyPartialMatches(args[0], TARGET, new ArrayList<String>());
	    } else if (args.length == 2){
	        //The second argument is a player name, so suggest names of the players on the server.
	    	ArrayList<String> onlinePlayerNamesList = new ArrayList<String>();
	    	
	    	//fill this list with the players on the server
	    	for (Player player : Bukkit.getServer().getOnlinePlayers()) {
	    		// This uses account names, as the executor matches them.
	    		onlinePlayerNamesList.add(player.getName());
	    	}
	    	
	    	//Make a list to hold the currently auto-suggested completions.
	    	ArrayList<String> possibleReturnsList = new ArrayList<String>();
	    	
	    	//Populate this list with what has been given
	    	possibleReturnsList = StringUtil.copyPartialMatches(args[1], onlinePlayerNamesList, possibleReturnsList);
	    	
	    	//allow this player list to be used in autocompletion by returning it to the client.
	    	return possibleReturnsList;
	    }
	    //No custom completions for any further arguments.
	    return null;
	}
}
