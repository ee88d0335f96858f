// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, ABSORPTION, REGENERATION, INCREASE_DAMAGE
}
