// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	/**
	 * Seven colours only, unlike Bukkit's full set.
	 */
	DARK_PURPLE('5'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String input) {
		return input.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
