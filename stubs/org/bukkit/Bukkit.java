// Server stand-in: main runs the plugin from console lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	public static Timer scheduler;
	private static PluginManager pluginManager;
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String msg) { System.out.println(msg); }
		public boolean hasPermission(String perm) { return true; }
	};

	public static PluginManager getPluginManager() { return pluginManager; }
	public static CommandSender getConsoleSender() { return console; }
	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
	public static Collection<Player> getOnlinePlayers() { return players.values(); }

	/**
	 * Unlike the real Bukkit class, which has no main, this loads the plugin from plugin.yml and
	 * plays console lines as joins or commands until "stop" or end of input.
	 */
	public static void main(String[] args) throws Exception {
		pluginManager = new PluginManager();
		players.clear();
		scheduler = new Timer(true);
		YamlConfiguration description = new YamlConfiguration(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.init(description);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] w = line.trim().split(" +");
			if(w[0].equals("join")) {
				Player p = new CraftPlayer(w[1], Arrays.asList(w).subList(2, w.length));
				players.put(w[1], p);
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if(w.length > 1) {
				plugin.getCommand(w[1]).execute(w[0].equals("console") ? console : players.get(w[0]), Arrays.copyOfRange(w, 2, w.length));
			}
		}
		plugin.onDisable();
		scheduler.cancel();
	}
}
