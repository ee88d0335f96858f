// Stand-in for Bukkit's Player: keeps and prints what it is shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
	private final String name;
	public final List<String> received = new ArrayList<String>();
	private Inventory openInventory;
	private Player killer;

	public Player(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		// Records each line, colours stripped, in received instead of showing it, and titles,
		// effects and inventory changes below become lines too.
		message = ChatColor.stripColor(message);
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title " + title + " / " + subtitle);
	}

	public void addPotionEffect(PotionEffect effect) {
		sendMessage("effect " + effect);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("opens " + inventory.getName());
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
		sendMessage("closes the inventory");
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
