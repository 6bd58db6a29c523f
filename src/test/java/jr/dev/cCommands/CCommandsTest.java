/*
 * Runs the CCommands plug-in on the stub Bukkit server and compares everything it prints with
 * expected text. Each test gets a fresh Server, then loads and enables the plug-in, optionally
 * with its own config, and dispatches lines as players or as the console. Output is captured only
 * after enabling, so it holds just the echo of each dispatched line and what senders are told.
 */
package jr.dev.cCommands;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CCommandsTest {
    /**
     * Covers an entry with no commandname, one with no commands, and one with a slash-led name, a
     * permission and both placeholders.
     */
    private static final String[] CONFIG = {"commands:", "  nameless: {commands: [say x]}", "  free: {commandname: free}",
            "  heal: {commandname: /heal, permission: cc.heal, commands: ['/give %player% 1', 'say %executor%']}"};

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Constructing it makes it the server that Bukkit's static methods use, so it must exist
     * before enable runs.
     */
    private final Server server = new Server();
    private final Player steve = new Player("Steve", List.of("cc.heal"));
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Loads the plug-in as the stand-in server does. */
    private JavaPlugin enable(String... config) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(getClass().getClassLoader(), plugins.getRoot());
        if (config.length > 0) {
            // Written before onEnable so the plug-in reads it instead of its bundled default; the
            // folder must match the plugin.yml name that load uses.
            Files.write(plugins.newFolder("CCommands").toPath().resolve("config.yml"), List.of(config));
        }
        plugin.onEnable();
        System.setOut(new PrintStream(out));
        return plugin;
    }

    @Test
    public void enableSavesDefaultConfig() throws Exception {
        assertSame(enable(), CCommands.getInstance());
        assertNotNull(server.commandMap.getCommand("ccommands:spawn"));
    }

    @Test
    public void playerRunsLinesAsConsole() throws Exception {
        enable(CONFIG);
        Bukkit.dispatchCommand(steve, "heal");
        // A prefixed label, with Al filling %player% and the extra word ignored, while %executor%
        // stays the sender, Steve.
        Bukkit.dispatchCommand(steve, "ccommands:heal Al x");
        assertEquals("Steve runs: heal\nCONSOLE runs: give Steve 1\nCONSOLE runs: say Steve\n"
                + "Steve runs: ccommands:heal Al x\nCONSOLE runs: give Al 1\nCONSOLE runs: say Steve\n", out.toString());
    }

    @Test
    public void refusedCallersRunNothing() throws Exception {
        enable(CONFIG);
        Player bob = new Player("Bob", List.of());
        Bukkit.dispatchCommand(bob, "heal");
        // The free entry lists no commands and no permission, and the expected text shows nothing
        // after its echo.
        Bukkit.dispatchCommand(bob, "free");
        Bukkit.dispatchCommand(steve, "heal Al-x");
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "heal");
        assertEquals("Bob runs: heal\nBob is told: \u00a7cNo permissions!\nBob runs: free\n"
                + "Steve runs: heal Al-x\nSteve is told: \u00a7cInvalid player name!\n"
                + "CONSOLE runs: heal\nCONSOLE is told: Only players can execute this command.\n", out.toString());
    }

    @Test
    public void disableRemovesOnlyOwnCommands() throws Exception {
        Command other = new Command("heal") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                return true;
            }
        };
        // Registered first, so it keeps the bare heal label and leaves the plug-in's heal
        // reachable only by a prefixed label.
        server.commandMap.register("other", other);
        enable(CONFIG).onDisable();
        assertSame(other, server.commandMap.getCommand("heal"));
        assertNull(server.commandMap.getCommand("ccommands:heal"));
        assertNull(server.commandMap.getCommand("free"));
    }
}
