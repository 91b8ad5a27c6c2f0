/*
 * Tests run the plugin inside StandInServer and check what it prints. Each test calls start, which
 * builds a server in a JUnit temp folder, installs the named economy plugins, loads the plugin
 * from target/classes and brings Steve and Alex online. run then feeds console lines and returns
 * only what was printed since the previous call, because both methods share one output buffer.
 * start must come before run. A test may call start again to get a fresh server over the same
 * folder, so a config.yml written earlier is still there.
 */
package RemoveMoney;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/**
 * Runs the plugin on the stand-in server, which loads it from target/classes by its plugin.yml.
 */
class RemoveMoneyTest
{
    /**
     * The prefix the tests expect before the plugin's player messages; each ChatColor prints as
     * the section sign and one code character.
     */
    static final String PREFIX = ChatColor.LIGHT_PURPLE + "[" + ChatColor.GREEN + "RemoveMoney" + ChatColor.LIGHT_PURPLE + "]" + " " + ChatColor.RED;

    @TempDir
    Path folder;
    /**
     * The PrintStream over this buffer flushes on every println, so run sees each line as soon as
     * it is printed.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    StandInServer server;

    // Starts a server in the temp folder with these economy plugins and the plugin, then runs lines.
    String start(String... economies) throws IOException
    {
        server = new StandInServer(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        for (String economy : economies)
            server.install(economy);
        server.load(new File("target/classes"));
        // The returned text also holds what onEnable printed, because the buffer is not reset
        // until this run call.
        return run("join Steve", "join Alex");
    }

    // What the server printed while it ran these lines.
    String run(String... lines)
    {
        for (String line : lines)
            server.run(line);
        String printed = output.toString(StandardCharsets.UTF_8);
        // Resetting means the next call returns only new lines, which lets tests use assertEquals
        // on whole outputs.
        output.reset();
        return printed;
    }

    /**
     * Writing the file before start makes saveDefaultConfig find it and leave it as it is; the
     * directories are created because a fresh temp folder has none yet.
     */
    Path writeConfig(String plugin, boolean messages, String message) throws IOException
    {
        Path config = folder.resolve("plugins/RemoveMoney/config.yml");
        Files.createDirectories(config.getParent());
        return Files.writeString(config, "Plugin: " + plugin + "\nrmMessageEnabled: " + messages + "\nMessage: " + message + "\n");
    }

    @Test
    void enableWritesConfigOnlyWhenMissing() throws IOException
    {
        assertTrue(start().contains("RemoveMoney Is Now Installed On Your Server!"));
        Path config = folder.resolve("plugins/RemoveMoney/config.yml");
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
        server.stop();
        // run with no lines returns what stop printed through each plugin's onDisable.
        assertTrue(run().contains("RemoveMoney Is No Longer Installed On Your Server!"));

        writeConfig("MineConomy", false, "edited");
        start();
        assertEquals("Plugin: MineConomy\nrmMessageEnabled: false\nMessage: edited\n", Files.readString(config));
    }

    @Test
    void rmResetsSendersBalance() throws IOException
    {
        start("Essentials", "MineConomy");
        String printed = run("Steve: /rm");
        assertTrue(printed.contains("Essentials: Steve's balance was 100.0, now 0.0"));
        assertTrue(printed.contains("[to Steve] " + PREFIX + "Your balance has been reset."));

        writeConfig("MineConomy", false, "unused");
        start("Essentials", "MineConomy");
        printed = run("Steve: /rm");
        // With messages turned off, the economy's line is the only output, and Steve gets no
        // message.
        assertEquals("MineConomy: Steve's balance was 100.0, now 0.0\n", printed);
    }

    @Test
    void rmErrors() throws IOException
    {
        start();
        assertTrue(run("Steve: /rm").contains(PREFIX + ChatColor.BOLD + "Essentials Or MineConomy Is Not Installed On This Server"));

        start("MineConomy");
        assertEquals("[to Steve] " + PREFIX + ChatColor.BOLD + "The Plugin Is Set To Essentials In The Config. Essentials Is Not Installed On This Server\n", run("Steve: /rm"));

        // A line without "name: /" is run by the console; the "/rm" line is the usage the server
        // sends when onCommand returns false.
        assertEquals("You must be a player!\n/rm\n", run("rm"));
    }

    @Test
    void rmplayerResetsFullName() throws IOException
    {
        start("Essentials");
        // "al" matches no name exactly, so getPlayer's case-insensitive prefix pass finds Alex,
        // and the reset uses the full name.
        String printed = run("Steve: /rmplayer al");
        assertTrue(printed.contains("Essentials: Alex's balance was 100.0, now 0.0"));
        assertTrue(printed.contains("[to Steve] " + PREFIX + "Alex has had their balance reset."));
    }

    @Test
    void rmplayerErrors() throws IOException
    {
        start("Essentials");
        assertEquals("[to Steve] Review Your Arguments\n[to Steve] /rmplayer <player>\n", run("Steve: /rmplayer"));
        assertEquals("[to Steve] Player Not Found\n", run("Steve: /rmplayer Bob"));
    }

    @Test
    void rmreloadReadsEditedConfig() throws IOException
    {
        start("Essentials");
        writeConfig("Essentials", true, "Money gone");
        // rmreload makes the plugin read the file written after start, so the next /rm shows the
        // edited message.
        run("Steve: /rmreload");
        assertTrue(run("Steve: /rm").contains("[to Steve] " + PREFIX + "Money gone"));
    }
}
