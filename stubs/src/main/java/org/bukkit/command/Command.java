// Stand-in for the Bukkit API's Command.
package org.bukkit.command;

public abstract class Command {
    final String name;

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public boolean unregister(CommandMap commandMap) {
        // Unlike Bukkit, this removes the command's map entries.
        return commandMap.known.values().removeIf(command -> command == this);
    }
}
