// Stand-in for the Essentials and MineConomy economy plugins: each keeps a balance per player and
// owns only the one command that RemoveMoney dispatches to it, which sets a balance to 0.
package standin;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Economy extends JavaPlugin
{
    // An account opens with this balance, so that a reset shows.
    private static final double START = 100;

    private final Map<String, Double> balances = new HashMap<>();
    private final String name;
    private final String action;

    // action: the word after the command, "reset" for Essentials' eco, "empty" for MineConomy's mc
    public Economy(String name, String action)
    {
        this.name = name;
        this.action = action;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (args.length != 2 || !args[0].equalsIgnoreCase(action))
            return false;
        double before = balances.getOrDefault(args[1], START);
        balances.put(args[1], 0.0);
        sender.sendMessage(name + ": " + args[1] + "'s balance was " + before + ", now 0.0");
        return true;
    }
}
