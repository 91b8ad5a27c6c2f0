// Stand-in server: does a Bukkit host's part and no more. It loads a plugin from its jar or classes
// folder by plugin.yml, installs the stand-in economy plugins named on its command line, reads
// console lines from standard input and routes each command to the plugin that declares it.
// Usage: StandInServer <plugin jar or classes folder> [Essentials] [MineConomy]
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager
{
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, JavaPlugin> owners = new HashMap<>();
    private final Map<String, String> usages = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new Console();
    private final File folder;
    private final PrintStream out;

    // folder: the server's folder, which holds plugins/<name>/
    public StandInServer(File folder, PrintStream out)
    {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws IOException
    {
        StandInServer server = new StandInServer(new File("."), System.out);
        for (int i = 1; i < args.length; i++)
            server.install(args[i]);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
            server.run(line);
        server.stop();
    }

    // Loads a plugin as Bukkit does: plugin.yml names its main class and declares its commands.
    public void load(File jar) throws IOException
    {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream())
        {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin;
        try
        {
            plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IOException("Cannot create " + description.get("main"), e);
        }
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
        enable((String) description.get("name"), plugin, loader.findResource("config.yml"), commands);
    }

    // Installs a stand-in economy plugin: Essentials owns "eco reset <player>", MineConomy "mc empty <player>".
    public void install(String name)
    {
        String command = Map.of("Essentials", "eco reset", "MineConomy", "mc empty").get(name);
        if (command == null)
            throw new IllegalArgumentException("No stand-in plugin named " + name);
        String[] words = command.split(" ");
        enable(name, new Economy(name, words[1]), null, Map.of(words[0], Map.of("usage", "/<command> " + words[1] + " <player>")));
    }

    private void enable(String name, JavaPlugin plugin, URL defaultConfig, Map<String, Map<String, String>> commands)
    {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler()
        {
            public void publish(LogRecord record)
            {
                out.println(record.getMessage());
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });
        plugin.init(this, logger, new File(folder, "plugins/" + name), defaultConfig);
        plugins.put(name, plugin);
        commands.forEach((command, keys) ->
        {
            owners.put(command, plugin);
            usages.put(command, keys.get("usage"));
        });
        plugin.onEnable();
    }

    public void stop()
    {
        plugins.values().forEach(JavaPlugin::onDisable);
    }

    // A console line: "join <name>" brings a player online, "<name>: /<command>" runs a command as
    // that online player, and any other line is a command run by the console.
    public void run(String line)
    {
        int colon = line.indexOf(": /");
        if (line.startsWith("join "))
        {
            Player player = new OnlinePlayer(line.substring(5).trim());
            players.put(player.getName(), player);
            out.println(player.getName() + " joined the game");
        }
        else if (colon > 0 && !players.containsKey(line.substring(0, colon)))
            out.println(line.substring(0, colon) + " is not online");
        else if (colon > 0)
            dispatchCommand(players.get(line.substring(0, colon)), line.substring(colon + 3));
        else
            dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].toLowerCase(Locale.ROOT);
        JavaPlugin owner = owners.get(label);
        if (owner == null)
        {
            sender.sendMessage("Unknown command: " + label);
            return false;
        }
        if (!owner.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length)))
            sender.sendMessage(usages.get(label).replace("<command>", label));
        return true;
    }

    public Player getPlayer(String name)
    {
        for (Player player : players.values())
            if (player.getName().equalsIgnoreCase(name))
                return player;
        for (Player player : players.values())
            if (player.getName().regionMatches(true, 0, name, 0, name.length()))
                return player;
        return null;
    }

    public PluginManager getPluginManager()
    {
        return this;
    }

    public JavaPlugin getPlugin(String name)
    {
        return plugins.get(name);
    }

    public ConsoleCommandSender getConsoleSender()
    {
        return console;
    }

    // What the console is sent is printed as it is.
    private class Console implements ConsoleCommandSender
    {
        public void sendMessage(String message)
        {
            out.println(message);
        }

        public String getName()
        {
            return "CONSOLE";
        }

        public Server getServer()
        {
            return StandInServer.this;
        }
    }

    // What a player is sent is printed with the player's name in front.
    private class OnlinePlayer implements Player
    {
        private final String name;

        OnlinePlayer(String name)
        {
            this.name = name;
        }

        public void sendMessage(String message)
        {
            out.println("[to " + name + "] " + message);
        }

        public String getName()
        {
            return name;
        }

        public Server getServer()
        {
            return StandInServer.this;
        }
    }
}
