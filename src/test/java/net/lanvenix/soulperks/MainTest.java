/*
 * Tests the plugin through the stub server: each test loads it into a new temporary data folder,
 * drives it with commands and events, and checks the lines the stub players record in received.
 * Helpers open the shop and click a slot, fire an event 300 times so a chance perk surely lands,
 * and compare received as a set.
 */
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
	/**
	 * JUnit makes a new instance for each test, so these players start with no permissions, killer
	 * or received lines.
	 */
	private final Player steve = new Player("Steve");
	private final Player alex = new Player("Alex");
	private final Player bob = new Player("Bob");

	@Before
	public void load() throws Exception {
		// The config test calls this again after editing config.yml, and each load replaces the
		// plugin and its listeners.
		Bukkit.loadPlugin(folder.getRoot());
	}

	// a 1 in 15 chance misses 300 times once in a billion
	private static void fire300(Object event) {
		for (int i = 0; i < 300; i++) {
			Bukkit.getPluginManager().callEvent(event);
		}
	}

	private static InventoryClickEvent clickShop(Player player, int slot) {
		Bukkit.dispatchCommand(player, "perks open");
		// Clears the line from opening the shop, so the caller sees only what the click caused.
		player.received.clear();
		InventoryClickEvent click = new InventoryClickEvent(player, slot);
		Bukkit.getPluginManager().callEvent(click);
		return click;
	}

	private static void assertReceived(Player player, String... lines) {
		// Sets ignore order and repeats, so a perk that fired many times in 300 events still
		// matches its two lines.
		assertEquals(new HashSet<String>(Arrays.asList(lines)), new HashSet<String>(player.received));
	}

	private static void assertPerk(Player player, String effect, String title) {
		// Removes one close notice, which a shop click adds and a damage or death event does not,
		// so both paths can share this check.
		player.received.remove("closes the inventory");
		assertReceived(player, "effect " + effect + ", 40 ticks, amplifier 2", "title Perk " + title + " / SoulPerks");
	}

	@Test
	public void startWritesConfigAndListens() {
		assertTrue(new File(folder.getRoot(), "config.yml").isFile());
		assertTrue(clickShop(steve, 0).isCancelled());
	}

	@Test
	public void perksSendsHelpToPlayersOnly() {
		List<String> console = new ArrayList<String>();
		Bukkit.dispatchCommand(steve, "perks");
		// CommandSender has one method, so a list's add serves as a console, and the list must
		// stay empty.
		Bukkit.dispatchCommand(console::add, "perks");
		assertEquals("/perks open = open the perk menu", steve.received.get(2));
		assertEquals(3, steve.received.size());
		assertTrue(console.isEmpty());
	}

	@Test
	public void perksOpenOpensTheShop() {
		Bukkit.dispatchCommand(steve, "perks open");
		Inventory shop = steve.getOpenInventory();
		assertEquals("\u00A75Perk Shop", shop.getName());
		assertEquals(54, shop.getSize());
		assertEquals(Material.IRON_SWORD, shop.getItem(36).getType());
	}

	@Test
	public void clickOnShopItemGivesItsPerkAndCloses() {
		String[] perks = {"SPEED", "Speed", "JUMP", "Jump", "ABSORPTION", "Absorption", "REGENERATION", "Regen", "INCREASE_DAMAGE", "Strength"};
		for (int i = 0; i < 5; i++) {
			// Slots 0, 9, 18, 27 and 36, the first of each row, give the five perks in the order
			// of the array.
			assertTrue(clickShop(steve, i * 9).isCancelled());
			assertNull(steve.getOpenInventory());
			assertPerk(steve, perks[2 * i], perks[2 * i + 1]);
		}
	}

	@Test
	public void clickOnEmptySlotClosesAndOtherInventoriesAreLeftAlone() {
		assertTrue(clickShop(steve, 1).isCancelled());
		assertReceived(steve, "closes the inventory");
		steve.openInventory(Bukkit.createInventory(null, 9, "Chest"));
		InventoryClickEvent click = new InventoryClickEvent(steve, 0);
		Bukkit.getPluginManager().callEvent(click);
		assertFalse(click.isCancelled());
	}

	@Test
	public void damagePerksComeOnTheirDamageWithTheirPermissionOnly() {
		steve.addPermission("soulperks.speed");
		alex.addPermission("soulperks.jumpboost");
		bob.addPermission("soulperks.absorption");
		// Steve falls and Alex is attacked, the damage kinds that fit neither perk, so both must
		// get nothing.
		fire300(new EntityDamageEvent(steve, DamageCause.FALL));
		fire300(new EntityDamageByEntityEvent(alex));
		assertReceived(steve);
		assertReceived(alex);
		fire300(new EntityDamageByEntityEvent(steve));
		fire300(new EntityDamageEvent(alex, DamageCause.FALL));
		// Bob takes both kinds, so his absorption perk may come from either.
		fire300(new EntityDamageByEntityEvent(bob));
		fire300(new EntityDamageEvent(bob, DamageCause.FALL));
		assertPerk(steve, "SPEED", "Speed");
		assertPerk(alex, "JUMP", "Jump");
		assertPerk(bob, "ABSORPTION", "Absorption");
	}

	@Test
	public void killPerksGoToTheKillerWithTheirPermissionOnly() {
		steve.addPermission("soulperks.regen");
		fire300(new PlayerDeathEvent(alex));
		alex.setKiller(steve);
		alex.addPermission("soulperks.Damage");
		bob.setKiller(alex);
		fire300(new PlayerDeathEvent(alex));
		// Bob's own regen permission must not count, since his death rewards his killer Alex,
		// whose permission gives Strength.
		bob.addPermission("soulperks.regen");
		fire300(new PlayerDeathEvent(bob));
		assertPerk(steve, "REGENERATION", "Regen");
		assertPerk(alex, "INCREASE_DAMAGE", "Strength");
	}

	@Test
	public void configSetsLengthAndStrengthAndMissingKeysFallBack() throws Exception {
		// Speed time 7 becomes 140 ticks and multiplier 4 becomes amplifier 4, while Jump has
		// neither key, so it keeps 40 ticks and amplifier 2.
		Files.write(new File(folder.getRoot(), "config.yml").toPath(), "Time:\n  Speed: 7\nMultiplier:\n  Speed: 4\n".getBytes());
		load();
		clickShop(steve, 0);
		clickShop(alex, 9);
		assertReceived(steve, "effect SPEED, 140 ticks, amplifier 4", "title Perk Speed / SoulPerks", "closes the inventory");
		assertPerk(alex, "JUMP", "Jump");
	}
}
