// Stand-in for the server's command map.
package org.bukkit.command;

import java.util.HashMap;
import java.util.Map;

public class CommandMap {
    final Map<String, Command> known = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        known.put((fallbackPrefix + ":" + command.name).toLowerCase(), command);
        return known.putIfAbsent(command.name.toLowerCase(), command) == null;
    }

    public Command getCommand(String label) {
        return known.get(label.toLowerCase());
    }
}
