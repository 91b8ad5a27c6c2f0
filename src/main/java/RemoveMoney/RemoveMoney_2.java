package RemoveMoney;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit plugin behind /rm, /rmplayer and /rmreload. It never changes balances itself but runs the
 * chosen economy plugin's own command as the console.
 */
public final class RemoveMoney_2 extends JavaPlugin
{
    
    public void onEnable()
    {
        this.getLogger().info("RemoveMoney Is Now Installed On Your Server!");
        // Writes the bundled config.yml only when no file exists yet, so an edited config is kept.
        this.saveDefaultConfig();
        this.getConfig().options().copyDefaults(true);
        
    }
    public void onDisable()
    {
        this.getLogger().info("RemoveMoney Is No Longer Installed On Your Server!");
    }
    /**
     * Config values are read again on every call, so a /rmreload takes effect on the next command
     * without a restart. Returning false makes Bukkit show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        String rmMessage = getConfig().getString("Message");
        String rmMessagePlayer = getConfig().getString("PlayerMessage");
        // A missing rmMessageEnabled key reads as false, which runs the silent branches.
        boolean rmMessageBool = getConfig().getBoolean("rmMessageEnabled");
        String EcoPlugin = getConfig().getString("Plugin");
        
        // /rm only acts on the sender's own balance, so console senders skip this block.
        if(cmd.getName().equalsIgnoreCase("rm") && sender instanceof Player)
        {   
            
            //If the server does not have Essentials Or MineConomy Installed It Will Prompt An Error.
            if (getServer().getPluginManager().getPlugin("Essentials") == null && getServer().getPluginManager().getPlugin("MineConomy") == null)
            {
                // This passes if either economy plugin is present. Whether the one named by Plugin
                // is installed is checked again in each branch.
                sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "Essentials Or MineConomy Is Not Installed On This Server");
                return true;
            }
            
            else if (rmMessageBool == true)
            {
                
                //Checks If Essentials Is The rmPlugin In The Config
                if (EcoPlugin.equalsIgnoreCase("Essentials"))
                {
                    //If Essentials Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("Essentials") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To Essentials In The Config. Essentials Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        // Sent through the console sender so the player needs no permission for
                        // the eco command itself. It runs with console rights.
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "eco reset " + sender.getName());
                    }
                }
                
                //Checks If MineConomy Is The rmPlugin In The Config
                else if (EcoPlugin.equalsIgnoreCase("MineConomy"))
                {
                    //If MineConomy Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("MineConomy") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To MineConomy In The Config. MineConomy Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        // Same console dispatch as the Essentials branch, using MineConomy's empty
                        // command.
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "mc empty " + sender.getName());
                    }
                }
                // Plugin names neither economy, so nothing was reset and no message is sent.
                else
                {
                    return true;
                }
                //After The rmPlugin Empties The Players Balance The Server Will Send A Message Stating The Players Balance Has Been Reset.
                sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + rmMessage);
            }

            //If rmMessageBool Is Set To False In The Config The Server Will Empty The Players Balance Without Sending A Message.
            else if (rmMessageBool == false)
            {
                //Checks If Essentials Is The rmPlugin In The Config
                if (EcoPlugin.equalsIgnoreCase("Essentials") )
                {
                    //If Essentials Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("Essentials") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To Essentials In The Config. Essentials Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "eco reset " + sender.getName());
                    }
                }
                
                //Checks If MineConomy Is The rmPlugin In The Config
                else if (EcoPlugin.equalsIgnoreCase("MineConomy"))
                {
                    //If MineConomy Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("MineConomy") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To MineConomy In The Config. MineConomy Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "mc empty " + sender.getName());
                    }
                }
            }
            // This is also reached when Plugin matches neither name. Nothing is dispatched or sent
            // then.
            return true;
        }
        if( !(sender instanceof Player) && cmd.getName().equalsIgnoreCase("rm"))
        {
            // Only /rm needs a player. The console may run rmplayer and rmreload.
            sender.sendMessage("You must be a player!");
        }
        if(cmd.getName().equalsIgnoreCase("rmplayer"))
        {
            // Exactly one argument, the target name. Returning false lets Bukkit print the usage
            // line.
            if (args.length != 1)
                        {
                            sender.sendMessage("Review Your Arguments");
                            return false;
                        }
            // Only online players are found. Bukkit's getPlayer(String) can also match a partial
            // name.
            Player rmPlayer = getServer().getPlayer(args[0]);
            //The Target Player Must Be Online
            if (rmPlayer == null)
            {
                sender.sendMessage("Player Not Found");
                return true;
            }
            // The resolved full name is used instead of args[0], so a partial name still reaches
            // the economy command as a complete one.
            String rmTarget = rmPlayer.getName();
            
            //If the server does not have Essentials Or MineConomy Installed It Will Prompt An Error.
            if (getServer().getPluginManager().getPlugin("Essentials") == null && getServer().getPluginManager().getPlugin("MineConomy") == null)
            {
                sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "Essentials Or MineConomy Is Not Installed On This Server");
                return true;
            }
            
            else if (rmMessageBool == true)
            {
                
                
                //Checks If Essentials Is The rmPlugin In The Config
                if (EcoPlugin.equalsIgnoreCase("Essentials"))
                {
                    //If Essentials Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("Essentials") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To Essentials In The Config. Essentials Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        // With messages on, the sender later gets the target name followed
                        // directly by PlayerMessage with no space between. The config text must
                        // supply its own leading space, e.g. "Steve" + " was reset".
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "eco reset " + rmTarget);
                    }
                }
                
                //Checks If MineConomy Is The rmPlugin In The Config
                else if (EcoPlugin.equalsIgnoreCase("MineConomy"))
                {
                    //If MineConomy Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("MineConomy") == null)
                            {
                                sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To MineConomy In The Config. MineConomy Is Not Installed On This Server");
                                return true;
                            }
                    else
                            {
                                sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "mc empty " + rmTarget);
                            }
                }
                // Plugin names neither economy, so nothing was reset and no message is sent.
                else
                {
                    return true;
                }
                //After The rmPlugin Empties The Players Balance The Server Will Send A Message Stating The Players Balance Has Been Reset.
                sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + rmTarget + rmMessagePlayer);
            }
            
            //If rmMessageBool Is Set To False In The Config The Server Will Empty The Players Balance Without Sending A Message.
            else if (rmMessageBool == false)
            {
                //Checks If Essentials Is The rmPlugin In The Config
                if (EcoPlugin.equalsIgnoreCase("Essentials"))
                {
                    //If Essentials Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("Essentials") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To Essentials In The Config. Essentials Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "eco reset " + rmTarget);
                    }
                }
                
                
                //Checks If MineConomy Is The rmPlugin In The Config
                else if (EcoPlugin.equalsIgnoreCase("MineConomy"))
                {
                    //If MineConomy Is Set As The rmPlugin Yet It Is Not Installed The Server Will Return An Error
                    if (getServer().getPluginManager().getPlugin("MineConomy") == null)
                    {
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED + ChatColor.BOLD + "The Plugin Is Set To MineConomy In The Config. MineConomy Is Not Installed On This Server");
                        return true;
                    }
                    else
                    {
                        sender.getServer().dispatchCommand(sender.getServer().getConsoleSender(), "mc empty " + rmTarget);
                    }
                }
            }
            return true;
        }
        // Rereads config.yml from disk. Because onCommand reads values on each call, the new
        // values apply from the next command.
        if (cmd.getName().equalsIgnoreCase("rmreload")) {
            reloadConfig();
              sender.sendMessage(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + ChatColor.RED + "The RemoveMoney Config Was Reloaded");
            return true;
        }
        
        // Any other command name falls through to here, and Bukkit then shows its usage.
        return false;
       }
}
