// Server API stand-in.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, YELLOW, WHITE;

	@Override
	public String toString() { return "\u00a7" + "acef".charAt(ordinal()); }

	public static String translateAlternateColorCodes(char alt, String text) {
		// Only lowercase codes convert here; Bukkit also converts uppercase ones.
		return text.replaceAll(alt + "([0-9a-fk-or])", "\u00a7$1");
	}
}
