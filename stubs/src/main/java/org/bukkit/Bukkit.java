// Stand-in for the Bukkit API's Bukkit, over the running stand-in Server.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static boolean dispatchCommand(CommandSender sender, String line) {
        // Unlike Bukkit, this stub echoes each dispatched line to standard output.
        System.out.println(sender.getName() + " runs: " + line);
        String[] words = line.split(" ");
        Command command = server.commandMap.getCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
