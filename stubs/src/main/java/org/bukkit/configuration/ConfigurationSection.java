// Stand-in for the Bukkit API's ConfigurationSection, over snakeyaml's maps.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, ?> values;

    public ConfigurationSection(Map<String, ?> values) {
        this.values = values;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored, whereas Bukkit also returns nested paths when it is true.
        return values.keySet();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map map ? new ConfigurationSection(map) : null;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
