/*
 * Drives the plugin through the stub server once and prints every line a player is shown,
 * asserting nothing.
 */
package net.lanvenix.soulperks;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;

// Plays the server's part: loads SoulPerks, then Steve uses it, falls and kills Alex.
public class Example {
	public static void main(String[] args) throws Exception {
		Bukkit.loadPlugin(new File("target/example"));
		Player steve = new Player("Steve");
		Player alex = new Player("Alex");
		steve.addPermission("soulperks.jumpboost");
		steve.addPermission("soulperks.regen");
		// Makes Steve the killer, so each of Alex's deaths below can give Steve the regen perk.
		alex.setKiller(steve);
		Bukkit.dispatchCommand(steve, "perks");
		Bukkit.dispatchCommand(steve, "perks open");
		Bukkit.getPluginManager().callEvent(new InventoryClickEvent(steve, 0));
		// Fifteen rounds, because each event gives its perk only by chance.
		for (int i = 0; i < 15; i++) {
			Bukkit.getPluginManager().callEvent(new EntityDamageEvent(steve, EntityDamageEvent.DamageCause.FALL));
			Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(alex));
		}
	}
}
