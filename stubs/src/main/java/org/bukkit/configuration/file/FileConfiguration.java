// Stand-in for Bukkit's FileConfiguration: values by dotted path, or their defaults.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public class FileConfiguration {
	private final Object values;
	private final Map<String, Object> defaults = new HashMap<String, Object>();

	public FileConfiguration(Object values) {
		this.values = values;
	}

	// its options are itself; it saves nothing
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public int getInt(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		if (!(value instanceof Number)) {
			value = defaults.get(path);
		}
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
