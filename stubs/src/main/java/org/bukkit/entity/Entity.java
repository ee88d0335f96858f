// Stand-in for Bukkit's Entity: it can be hurt and hold permissions.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

public class Entity {
	private final Set<String> permissions = new HashSet<String>();

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
