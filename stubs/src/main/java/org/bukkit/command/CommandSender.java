// Stand-in for the Bukkit API's CommandSender: prints what it is told.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
    private final String name;
    private final List<String> permissions;

    public CommandSender(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only listed names count, so unlike in Bukkit the console has no permissions.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(name + " is told: " + message);
    }
}
