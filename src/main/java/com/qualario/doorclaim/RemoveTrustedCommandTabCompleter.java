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
 * Suggests all or looking for the first argument and online player names for the second. It
 * returns null for later arguments, leaving completion to Bukkit's default.
 */
public class RemoveTrustedCommandTabCompleter implements TabCompleter
{
	// Door selection options
	private static final List<String> TARGET = Arrays.asList("all", "looking");

	@Override
	public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String arguments[])
	{
		// Recommend which doors to target
		if (arguments.length == 1)
		{
			return StringUtil.copyPartialMatches(arguments[0], TARGET, new ArrayList<>());
		}
		// Recommend which player to remove from trusted
		else if (arguments.length == 2)
		{
			ArrayList<String> onlinePlayerNamesList = new ArrayList<String>();
		    for (Player player : Bukkit.getServer().getOnlinePlayers())
		    {
		        // Suggestions use account names, as the executor matches them.
		        onlinePlayerNamesList.add(player.getName());
		    }
		    
		    // Sort matching options as the user types them
		    ArrayList<String> possibleReturnsList = new ArrayList<String>();
		    // copyPartialMatches keeps names starting with the typed text, ignoring case, e.g.
		    // "st" keeps "Steve".
		    possibleReturnsList = StringUtil.copyPartialMatches(arguments[1], onlinePlayerNamesList, possibleReturnsList);
		    return possibleReturnsList;
		}
		else
		{
			return null;
		}
	}
}
