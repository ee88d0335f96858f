/*
 * Gives players potion-effect perks in two ways: by clicking items in a chest menu opened with
 * /perks open, or by random chance on damage, fall damage or kills when they hold the matching
 * permission. onEnable registers this class as the listener for its own handlers, stores the
 * instance in the static plugin field and sets config defaults. Every perk takes its duration in
 * seconds from Time.<Perk> and its amplifier from Multiplier.<Perk>, then shows a title through
 * TitleAPI. The click handler recognises the menu by its title without colour and the perk by the
 * clicked item's material, so the materials in openGUI and the switch cases must stay in step.
 */
package net.lanvenix.soulperks;

import com.connorlinfoot.titleapi.TitleAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable and read by every handler and by loadConfiguration, so it must be assigned
	 * before loadConfiguration runs.
	 */
	static Plugin plugin;
	List<String> lore = new ArrayList<String>();
	
	@Override
	public void onEnable(){
		Bukkit.getPluginManager().registerEvents(this, this);
		this.saveDefaultConfig();
		plugin = this;
        plugin.saveDefaultConfig();
        // addDefault only supplies values that getInt returns when config.yml lacks the key;
        // values already in the file take precedence.
        loadConfiguration();
        plugin.getConfig().options().copyDefaults(true);
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "#############################");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "#                           #");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "#      " + ChatColor.BLUE + " SoulPerks " + ChatColor.RED + "          #");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "#                           #");
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "#############################");
		}
	
	/**
	 * With the defaults, Time.Speed = 2 becomes 2 * 20 = 40 ticks (2 seconds at 20 ticks per
	 * second), and Multiplier.Speed = 2 is a zero-based amplifier, so the effect is level III.
	 */
	public void loadConfiguration(){
		String path = "Time";
		plugin.getConfig().addDefault(path + ".Speed", 2);
		plugin.getConfig().addDefault(path + ".JumpBoost", 2);
		plugin.getConfig().addDefault(path + ".Regeneration", 2);
		plugin.getConfig().addDefault(path + ".Absorption", 2);
		plugin.getConfig().addDefault(path + ".IncreaseDamage", 2);
		String path1 = "Multiplier";
		plugin.getConfig().addDefault(path1 + ".Speed", 2);
		plugin.getConfig().addDefault(path1 + ".JumpBoost", 2);
		plugin.getConfig().addDefault(path1 + ".Regeneration", 2);
		plugin.getConfig().addDefault(path1 + ".Absorption", 2);
		plugin.getConfig().addDefault(path1 + ".IncreaseDamage", 2);
	}
	
	
	
	/**
	 * Builds a fresh six-row (54-slot) menu on each call and places the five perk items down the
	 * first column at slots 0, 9, 18, 27 and 36. The percentages in the names match the handlers'
	 * odds: 20% is 1 in 5, 10% is 1 in 10 and 6.66% is 1 in 15.
	 */
	public void openGUI(final Player player) {
	// The title text "Perk Shop" is what inventoryevents compares against after stripping the
	// colour, so changing it here requires the same change there.
	Inventory inv = Bukkit.createInventory(null, 54, ChatColor.DARK_PURPLE + "Perk Shop");

	ItemStack Speed = new ItemStack(Material.FEATHER);
	ItemMeta SpeedMeta = Speed.getItemMeta();
	SpeedMeta.setDisplayName(ChatColor.AQUA + "Speed " + ChatColor.RED + "on damage by living thing " + ChatColor.GREEN + "20%");
	Speed.setItemMeta(SpeedMeta);
	inv.setItem(0, Speed);
	
	ItemStack JumpBoost = new ItemStack(Material.IRON_BOOTS);
	ItemMeta JumpBoostMeta = JumpBoost.getItemMeta();
	JumpBoostMeta.setDisplayName(ChatColor.AQUA + "JumpBoost " + ChatColor.RED + "on falldamage " + ChatColor.GREEN + "20%");
	JumpBoost.setItemMeta(JumpBoostMeta);
	inv.setItem(9, JumpBoost);
	
	ItemStack Absorption = new ItemStack(Material.GOLDEN_APPLE);
	ItemMeta AbsorptionMeta = Absorption.getItemMeta();
	AbsorptionMeta.setDisplayName(ChatColor.AQUA + "Absorption " + ChatColor.RED + "on any damage " + ChatColor.GREEN + "10%");
	Absorption.setItemMeta(AbsorptionMeta);
	inv.setItem(18, Absorption);
	
	ItemStack Regen = new ItemStack(Material.REDSTONE);
	ItemMeta RegenMeta = Regen.getItemMeta();
	RegenMeta.setDisplayName(ChatColor.AQUA + "Regeneration " + ChatColor.RED + "on kill " + ChatColor.GREEN + "20%");
	Regen.setItemMeta(RegenMeta);
	inv.setItem(27, Regen);
	
	ItemStack Damage = new ItemStack(Material.IRON_SWORD);
	ItemMeta DamageMeta = Damage.getItemMeta();
	DamageMeta.setDisplayName(ChatColor.AQUA + "Increase damage " + ChatColor.RED + "on kill " + ChatColor.GREEN + "6.66%");
	Damage.setItemMeta(DamageMeta);
	inv.setItem(36, Damage);
	

	
	player.openInventory(inv);
	}

	@EventHandler
	public void inventoryevents(InventoryClickEvent event){
   	Player p = (Player) event.getWhoClicked();
   	// Stripping colour codes and ignoring case means the DARK_PURPLE prefix does not matter; any
   	// open inventory whose plain title is "Perk Shop" is handled here.
   	if (!(ChatColor.stripColor(event.getInventory().getName())).equalsIgnoreCase("Perk Shop")) return;
   	// Cancelling keeps items from being taken out of or moved into the menu.
   	event.setCancelled(true);

   	// Clicking an empty slot or outside the items just closes the menu.
   	if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
   	p.closeInventory();
   	return;
   	}
   	// The title check looks at the top inventory, so clicks in the player's own inventory below
   	// the menu also land in this switch and are matched by material.
   	switch (event.getCurrentItem().getType()) 
   	{
   	case IRON_SWORD:
   	// Duration is the configured seconds times 20 ticks; the effect is applied with no cost and
   	// then the menu closes.
   	p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, plugin.getConfig().getInt("Time.IncreaseDamage") * 20, plugin.getConfig().getInt("Multiplier.IncreaseDamage")));
	TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Strength", ChatColor.GREEN + "SoulPerks");
	p.closeInventory();
   	break;
   	
   	case FEATHER:
   	p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, plugin.getConfig().getInt("Time.Speed") * 20, plugin.getConfig().getInt("Multiplier.Speed")));
	TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Speed", ChatColor.GREEN + "SoulPerks");
	p.closeInventory();
   	break;
   	
   	case IRON_BOOTS:
   	p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, plugin.getConfig().getInt("Time.JumpBoost") * 20, plugin.getConfig().getInt("Multiplier.JumpBoost")));
	TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Jump", ChatColor.GREEN + "SoulPerks");
	p.closeInventory();
	break;
   	
   	case GOLDEN_APPLE:
   	p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, plugin.getConfig().getInt("Time.Absorption") * 20, plugin.getConfig().getInt("Multiplier.Absorption")));
	TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Absorption", ChatColor.GREEN + "SoulPerks");
	p.closeInventory();
   	break;
   	
   	case REDSTONE:
   	p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, plugin.getConfig().getInt("Time.Regeneration") * 20, plugin.getConfig().getInt("Multiplier.Regeneration")));
	TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Regen", ChatColor.GREEN + "SoulPerks");
	p.closeInventory();
   	break;
   	// Any material without a perk closes the menu without granting anything.
   	default: {
   	p.closeInventory();
   		}
   	}
	}
	
	
	@EventHandler
	public void speedevent(EntityDamageByEntityEvent e){
		// nextInt(5) returns one of 0 to 4, so matching 1 gives a 1 in 5 (20%) chance for each hit
		// taken.
		Random rand = new Random();
		if(e.getEntity() instanceof Player){
			if(e.getEntity().hasPermission("soulperks.speed")){
				Player p = (Player) e.getEntity();
				if(rand.nextInt(5) == 1){
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, plugin.getConfig().getInt("Time.Speed") * 20, plugin.getConfig().getInt("Multiplier.Speed")));
					TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Speed", ChatColor.GREEN + "SoulPerks");
				}
			}
		}
	}
	
	
	@EventHandler
	public void JumpBoostEvent(EntityDamageEvent e){
		Random rand = new Random();
		if(e.getEntity() instanceof Player){
			if(e.getEntity().hasPermission("soulperks.jumpboost")){
				// Only fall damage triggers this perk; other damage causes are ignored even for
				// players with the permission.
				if(e.getCause() == EntityDamageEvent.DamageCause.FALL){
				Player p = (Player) e.getEntity();
				if(rand.nextInt(5) == 1){
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, plugin.getConfig().getInt("Time.JumpBoost") * 20, plugin.getConfig().getInt("Multiplier.JumpBoost")));
					TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Jump", ChatColor.GREEN + "SoulPerks");
					}
				}
			}
		}
	}

	@EventHandler
	public void AbsorptionEvent(EntityDamageEvent e){
		Random rand = new Random();
		if(e.getEntity() instanceof Player){
			if(e.getEntity().hasPermission("soulperks.absorption")){
				Player p = (Player) e.getEntity();
				// nextInt(10) == 1 gives a 1 in 10 (10%) chance on any damage the player takes.
				if(rand.nextInt(10) == 1){
					p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, plugin.getConfig().getInt("Time.Absorption") * 20, plugin.getConfig().getInt("Multiplier.Absorption")));
					TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Absorption", ChatColor.GREEN + "SoulPerks");
					}
				}
			}
		}
	
	@EventHandler
	public void RegenEvent(PlayerDeathEvent e){
		Random rand = new Random();
		if(e.getEntity() instanceof Player){
			// getKiller is null for deaths not caused by a player, and checking it first keeps
			// hasPermission from being called on null; the reward and the permission both belong
			// to the killer, not the victim.
			if(e.getEntity().getKiller() != null && e.getEntity().getKiller().hasPermission("soulperks.regen")){
				Player p = e.getEntity().getKiller();
				// deaths without a killing player have no one to reward
				if(p != null && rand.nextInt(5) == 1){
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, plugin.getConfig().getInt("Time.Regeneration") * 20, plugin.getConfig().getInt("Multiplier.Regeneration")));
					TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Regen", ChatColor.GREEN + "SoulPerks");
					}
				}
			}
		}
	
	@EventHandler
	public void IncreaseDamageEvent(PlayerDeathEvent e){
		Random rand = new Random();
		if(e.getEntity() instanceof Player){
			if(e.getEntity().getKiller() != null && e.getEntity().getKiller().hasPermission("soulperks.Damage")){
				Player p = e.getEntity().getKiller();
				// nextInt(15) == 1 gives a 1 in 15 chance, about 6.67%, which the menu shows as
				// 6.66%.
				if(p != null && rand.nextInt(15) == 1){
					p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, plugin.getConfig().getInt("Time.IncreaseDamage") * 20, plugin.getConfig().getInt("Multiplier.IncreaseDamage")));
					TitleAPI.sendTitle(p, 20, 20, 20, ChatColor.YELLOW + "Perk Strength", ChatColor.GREEN + "SoulPerks");
					}
				}
			}
		}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		// Compares the label the sender typed, so only "perks" itself reaches the menu logic.
		if(label.equalsIgnoreCase("perks")){
			// Non-player senders such as the console get no output.
			if(commandSender instanceof Player){
				Player player = (Player) commandSender;
				if(args.length == 0){
						player.sendMessage(ChatColor.GREEN + "-_-_-_-_-_-_-" + ChatColor.LIGHT_PURPLE + "Soul Perks" + ChatColor.GREEN + "-_-_-_-_-_-");
						player.sendMessage(ChatColor.GREEN + "/perks = opens this list");
						player.sendMessage(ChatColor.GREEN + "/perks open = open the perk menu");
				}else if(args.length == 1){
					// "test" is accepted as an alias of "open"; any other single argument, or two
					// or more arguments, does nothing.
					if(args[0].equalsIgnoreCase("open") || args[0].equalsIgnoreCase("test")){
						openGUI(player);
					}
				}
			}
		}
		// Always returning true means Bukkit never shows the command's usage message, even for
		// unrecognised arguments.
		return true;
	}
	}
