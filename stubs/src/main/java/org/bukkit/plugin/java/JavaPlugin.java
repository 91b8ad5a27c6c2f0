// Stand-in for the Bukkit API: the base class of a plugin. The stand-in server sets it up through
// init, as Bukkit's plugin loader would, before it calls onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    private Server server;
    private Logger logger;
    private File configFile;
    private URL defaultConfig;
    private FileConfiguration config;

    // defaultConfig: the config.yml in the plugin's jar
    public final void init(Server server, Logger logger, File dataFolder, URL defaultConfig)
    {
        this.server = server;
        this.logger = logger;
        this.configFile = new File(dataFolder, "config.yml");
        this.defaultConfig = defaultConfig;
    }

    public Logger getLogger()
    {
        return logger;
    }

    public Server getServer()
    {
        return server;
    }

    public FileConfiguration getConfig()
    {
        if (config == null)
            reloadConfig();
        return config;
    }

    // Copies the jar's config.yml into the data folder only when no file is there.
    public void saveDefaultConfig()
    {
        if (configFile.exists())
            return;
        try (InputStream in = defaultConfig.openStream())
        {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.copy(in, configFile.toPath());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    // Reads config.yml from the data folder again.
    public void reloadConfig()
    {
        config = new FileConfiguration(configFile);
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    // Returning false makes the server send the sender the command's usage.
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        return false;
    }
}
