// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, FEATHER, IRON_BOOTS, GOLDEN_APPLE, REDSTONE, IRON_SWORD
}
