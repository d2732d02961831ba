// Stand-in for Bukkit's FileConfiguration: values by dotted path, then defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Object values, Object defaults) {
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // A non-Boolean value gives false here; Bukkit falls back to the default.
        return Boolean.TRUE.equals(get(path));
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return node;
    }
}
