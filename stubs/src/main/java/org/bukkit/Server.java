// Stand-in for a Minecraft server: loads a plug-in jar and runs the commands typed on standard input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private static final Pattern LINE = Pattern.compile("(?:(\\w+)(?:\\[(.*)])?: )?/?(.*)");

    public final CommandMap commandMap = new CommandMap();
    final CommandSender console = new CommandSender("CONSOLE", List.of());

    public Server() {
        // Each new Server replaces the one that Bukkit's static methods use, whereas Bukkit sets
        // its server once and refuses a second.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL jar = new File(args[0]).toURI().toURL();
        JavaPlugin plugin = JavaPlugin.load(new URLClassLoader(new URL[] {jar}), new File("plugins"));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            Matcher line = LINE.matcher(in.nextLine());
            line.matches();
            List<String> permissions = List.of(Objects.toString(line.group(2), "").split(","));
            CommandSender sender = line.group(1) == null ? server.console : new Player(line.group(1), permissions);
            Bukkit.dispatchCommand(sender, line.group(3));
        }
        plugin.onDisable();
    }
}
