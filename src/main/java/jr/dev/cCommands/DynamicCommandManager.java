/*
 * Turns each entry under the config's commands section into a server command at runtime and
 * removes these commands again on request. registerAll reads each entry and builds an anonymous
 * Command whose execute checks the permission, resolves a target name and dispatches the entry's
 * command lines from the console. It then passes that Command to registerCommand. registerCommand
 * reaches the server's command map through reflection and records each successful registration in
 * registeredCommands, which unregisterAll later walks and empties.
 */
package jr.dev.cCommands;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class DynamicCommandManager {
    /**
     * Allows one to sixteen letters, digits or underscores; matches() needs the whole argument to
     * fit, so "Steve!" is rejected.
     */
    private static final Pattern PLAYER_NAME = Pattern.compile("[A-Za-z0-9_]{1,16}");

    private final CCommands plugin;
    /**
     * Keyed by command name; a command is added only after it registers successfully, and
     * unregisterAll relies on this map to find it.
     */
    private final Map<String, Command> registeredCommands = new HashMap<>();

    public DynamicCommandManager(CCommands plugin) {
        this.plugin = plugin;
    }

    public void registerAll() {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("commands");
        if (section == null) return;

        for (String key : section.getKeys(false)) {
            String commandName = plugin.getConfig().getString("commands." + key + ".commandname");
            String permission = plugin.getConfig().getString("commands." + key + ".permission");
            List<String> commandList = plugin.getConfig().getStringList("commands." + key + ".commands");

            // Entries without a commandname are skipped; a missing permission means no check is
            // made, and a missing commands list dispatches nothing.
            if (commandName == null) continue;
            // Removes every slash, not just a leading one, so "/heal" becomes "heal".
            commandName = commandName.replace("/", "");

            Command dynamicCommand = new Command(commandName) {
                @Override
                public boolean execute(CommandSender sender, String label, String[] args) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;

                        // Permission check
                        if (permission != null && !permission.isEmpty() && !player.hasPermission(permission)) {
                            player.sendMessage(ChatColor.RED + "No permissions!");
                            return true;
                        }

                        // Spielername: Standard ist der Ausführende
                        String targetName = player.getName();
                        // Only the first argument is used and any further ones are ignored; with
                        // no arguments, the executor is the target.
                        if (args.length >= 1) {
                            if (!PLAYER_NAME.matcher(args[0]).matches()) {
                                player.sendMessage(ChatColor.RED + "Invalid player name!");
                                return true;
                            }
                            targetName = args[0];
                        }

                        // Befehle ausführen
                        for (String cmdLine : commandList) {
                            // With target "Alex" and executor "Steve", "give %player% diamond 1
                            // from %executor%" becomes "give Alex diamond 1 from Steve".
                            String finalCommand = cmdLine
                                    .replace("%player%", targetName)
                                    .replace("%executor%", player.getName());
                            // Remove leading / if present
                            if (finalCommand.startsWith("/")) finalCommand = finalCommand.substring(1);
                            // Runs as the console, so the lines run with console rights whatever
                            // the player's own permissions are; the permission check above is the
                            // only gate.
                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), finalCommand);
                        }
                        // Returning true in every branch keeps the server from printing the
                        // command's usage message.
                        return true;
                    } else {
                        sender.sendMessage("Only players can execute this command.");
                        return true;
                    }
                }
            };

            registerCommand(commandName, dynamicCommand);
        }
    }

    private void registerCommand(String name, Command command) {
        try {
            // getDeclaredField searches only the server's concrete class; if the field isn't
            // there, the exception is caught below and the command is neither registered nor
            // tracked.
            Field commandMapField = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            commandMapField.setAccessible(true);
            CommandMap commandMap = (CommandMap) commandMapField.get(Bukkit.getServer());
            // The plugin name is the fallback prefix, so the command can also be reached with that
            // prefix.
            commandMap.register(plugin.getDescription().getName(), command);
            registeredCommands.put(name, command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterAll() {
        try {
            Field commandMapField = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            commandMapField.setAccessible(true);
            CommandMap commandMap = (CommandMap) commandMapField.get(Bukkit.getServer());

            for (Command command : registeredCommands.values()) {
                command.unregister(commandMap);
            }
            // Cleared only after every command has been unregistered; if the reflective lookup
            // throws, the map keeps its entries.
            registeredCommands.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
