package net.lanvenix.soulperks;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Player steve = new Player("Steve");
	private final Player alex = new Player("Alex");
	private final Player bob = new Player("Bob");

	@Before
	public void load() throws Exception {
		Bukkit.loadPlugin(folder.getRoot());
	}

	// a 1 in 15 chance misses 300 times once in a billion
	private static void fire300(Object event) {
		for (int i = 0; i < 300; i++) {
			Bukkit.getPluginManager().callEvent(event);
		}
	}

	private static InventoryClickEvent clickShop(Player player, int slot) {
		Bukkit.dispatchCommand(player, "perks test");
		player.received.clear();
		InventoryClickEvent click = new InventoryClickEvent(player, slot);
		Bukkit.getPluginManager().callEvent(click);
		return click;
	}

	private static void assertReceived(Player player, String... lines) {
		assertEquals(new HashSet<String>(Arrays.asList(lines)), new HashSet<String>(player.received));
	}

	private static void assertPerk(Player player, String effect, String title) {
		player.received.remove("closes the inventory");
		assertReceived(player, "effect " + effect + ", 40 ticks, amplifier 2", "title Perk " + title + " / SoulPerks");
	}

	@Test
	public void startWritesConfigAndListens() {
		assertTrue(new File(folder.getRoot(), "config.yml").isFile());
		assertTrue(clickShop(steve, 0).isCancelled());
	}
}
