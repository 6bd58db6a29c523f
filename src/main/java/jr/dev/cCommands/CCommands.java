/*
 * Plugin entry point that writes the default config if absent, builds one command manager to
 * register the configured commands on enable, and unregisters them on disable.
 */
package jr.dev.cCommands;

import org.bukkit.plugin.java.JavaPlugin;

public class CCommands extends JavaPlugin {
    private static CCommands instance;
    private DynamicCommandManager commandManager;

    @Override
    public void onEnable() {
        instance = this;
        // Must run before the manager is built, because registerAll reads the config's commands
        // section.
        saveDefaultConfig();
        commandManager = new DynamicCommandManager(this);
        commandManager.registerAll();
        getLogger().info("CCommands aktiv!");
    }

    @Override
    public void onDisable() {
        if (commandManager != null) {
            commandManager.unregisterAll();
        }
    }

    public static CCommands getInstance() {
        return instance;
    }
}
