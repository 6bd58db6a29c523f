// Stand-in for the Bukkit API's PluginDescriptionFile: the name from plugin.yml.
package org.bukkit.plugin;

public record PluginDescriptionFile(String name) {
    public String getName() {
        return name;
    }
}
