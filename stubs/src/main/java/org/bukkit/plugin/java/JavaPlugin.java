// Stand-in for the Bukkit API's JavaPlugin, and the server's loading of one.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private PluginDescriptionFile description;
    private File config;
    private ConfigurationSection values;

    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, String> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).getConstructor().newInstance();
        plugin.description = new PluginDescriptionFile(yml.get("name"));
        plugin.config = new File(pluginsFolder, yml.get("name") + "/config.yml");
        return plugin;
    }

    public void onEnable() {}

    public void onDisable() {}

    public void saveDefaultConfig() {
        config.getParentFile().mkdirs();
        try {
            if (!config.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
            values = new ConfigurationSection(new Yaml().load(Files.readString(config.toPath())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public ConfigurationSection getConfig() {
        // Unlike Bukkit, which loads the file on first call, this stays null until
        // saveDefaultConfig has run.
        return values;
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }
}
