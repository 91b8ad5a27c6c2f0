// Stand-in for the Bukkit API: what a plugin asks of the server. standin.StandInServer implements it.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server
{
    PluginManager getPluginManager();

    // An online player: the exact name first, ignoring case, else one whose name begins with it.
    Player getPlayer(String name);

    ConsoleCommandSender getConsoleSender();

    boolean dispatchCommand(CommandSender sender, String commandLine);
}
