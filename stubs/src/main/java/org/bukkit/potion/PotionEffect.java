// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
	private final String shown;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// Text differs from Bukkit's toString.
		shown = type + ", " + duration + " ticks, amplifier " + amplifier;
	}

	@Override
	public String toString() {
		return shown;
	}
}
