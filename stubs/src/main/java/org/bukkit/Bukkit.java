// Stand-in for the Bukkit server: loads a plugin from plugin.yml and hands it commands.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static PluginManager pluginManager;
	private static JavaPlugin plugin;
	private static Map<String, ?> commands;

	// loading a plugin drops the one before
	public static void loadPlugin(File dataFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(dataFolder);
		pluginManager = new PluginManager();
		commands = (Map<String, ?>) description.get("commands");
		plugin.onEnable();
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		// Only command names from plugin.yml match here, unlike Bukkit, which also dispatches
		// their aliases.
		if (commands.containsKey(words[0].toLowerCase())) {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return message -> System.out.println(ChatColor.stripColor(message));
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// The owner is dropped, where Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}
}
