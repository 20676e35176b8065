/*
 * Shows each joining player a configured title and subtitle, can start a per-player tab-list task,
 * and lets permitted senders reload the config or broadcast a title to everyone online. onEnable
 * makes sure config.yml exists, then registers the plugin as both listener and command executor.
 * The join handler and commands read getConfig each time they run, so a reload affects the next
 * join or command. An inner UpdateChecker fetches the published version string, once at startup on
 * the server thread and again on a separate thread for joining players with the update permission.
 */
package bg.me.mrivanplays;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * @description A small plugin which shows the player a welcome message in his title
 */
public class TitleWelcomeMessage extends JavaPlugin implements Listener {
	
	private String prefix = format("&2TitleWelcomeMessage &7>> "); // The message prefix, used for console and sendMessage(s)
	
	private String format(String msg) {
		// Turns '&'-prefixed codes into colour codes, so "&2Hi" becomes dark-green "Hi".
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	@Override
	public void onEnable() {
		// Runs first so config.yml exists on disk before the permission messages below read
		// getConfig.
		registerConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		
		getCommand("titlereload").setExecutor(this);
		getCommand("titlereload").setPermissionMessage(format(getConfig().getString("noperm-message")));
		getCommand("titlesend").setExecutor(this);
		getCommand("titlesend").setPermissionMessage(format(getConfig().getString("noperm-message")));
				
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Plugin enabled! v" + getDescription().getVersion());
		if(getConfig().getBoolean("update-checking")) {
			Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Checking for updates...");
			// The number is the resource id appended to the update URL.
			UpdateChecker updater = new UpdateChecker(this, 57500);
			try {
				// This network read happens inside onEnable, so startup waits for it; any failure
				// lands in the catch below.
				if(updater.checkForUpdates()) {
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "----------< TitleWelcomeMessage UpdateChecker >----------");
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "An update is available for TitleWelcomeMessage");
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "Its recommended to download the newer version!");
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "You can download it from here: " + updater.getResourceUrl());
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "----------< TitleWelcomeMessage UpdateChecker >----------");
				} else {
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "No updates available for TitleWelcomeMessage! v" + getDescription().getVersion());
				}
			} catch (Exception e) {
				Bukkit.getLogger().warning(prefix + ChatColor.RED + "Could not proceed update-checking");
			}
		}
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Plugin disabled!");
	}
	
	private void registerConfig() {
		// Copies the bundled config.yml only when none exists; passing false to saveResource keeps
		// an edited file from being overwritten.
		File f = new File(getDataFolder(), File.separator + "config.yml");
		if(!f.exists()) {
			saveResource("config.yml", false);
			Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Creating default configuration");
		} else {
			Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Configuration found, loading it");
		}
	}
	
	@EventHandler
	public void pJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(getConfig().getBoolean("enable-tablist")) {
			String header = format(getConfig().getString("tab-header"));
			String footer = format(getConfig().getString("tab-footer"));
			// Each join schedules its own task, first running after 20 ticks and then every 20
			// ticks, with the header and footer fixed at join time.
			new Tablist(p, header, footer).runTaskTimer(this, 20, 20);
		}
		// The placeholder is replaced before colour translation, so a template "&e%player%" for a
		// player named Steve becomes yellow "Steve".
		String title = format(getConfig().getString("title-message").replaceAll("%player%", p.getName()));
		String subTitle = format(getConfig().getString("subtitle-message").replaceAll("%player%", p.getName()));
		Titles titles = new Titles();
		// The three timing values come from the config as ticks and go straight to Titles.
		titles.sendFullTitle(p, title, subTitle, getConfig().getInt("fadeIn"), getConfig().getInt("stay"), getConfig().getInt("fadeOut"));
		if(p.hasPermission("titlewelcomemsg.updatechecking") && getConfig().getBoolean("update-checking")) {
			p.sendMessage(ChatColor.WHITE + "Checking for updates (TitleWelcomeMessage)...");
			// The HTTP check runs off the join handler's thread, so a slow response does not hold
			// up the join.
			new Thread(() -> {
				UpdateChecker updater = new UpdateChecker(this, 57500);
				try {
					if(updater.checkForUpdates()) {
						p.sendMessage(ChatColor.YELLOW + "An update is available for TitleWelcomeMessage!");
						p.sendMessage(ChatColor.GREEN + "Its recommended to download the newer version!");
						p.sendMessage(ChatColor.GREEN + "You can download it from the bottom hyperlink!");
						// The clickable link needs a raw JSON chat packet sent on the player's
						// connection, because sendMessage only sends plain text.
						PlayerConnection pcon = (((CraftPlayer) p).getHandle().playerConnection);
						// Clickable chat message linking to the resource page
						PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a("{\"text\":\"Click to download it!\",\"color\":\"yellow\",\"bold\":true,\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://www.spigotmc.org/resources/57500/\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"CLICK ME PLZ\",\"color\":\"white\"}]}}}"));
						pcon.sendPacket(packet);
					} else {
						p.sendMessage(ChatColor.GREEN + "No updates available for TitleWelcomeMessage! v" + getDescription().getVersion());
					}
				} catch (Exception ex) {
					Bukkit.getLogger().warning(prefix + ChatColor.RED + "Could not proceed update checking!");
				}
			}).start();
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("titlereload")) {
			if(sender.hasPermission("titlewelcomemsg.reload")) {
				reloadConfig();
				sender.sendMessage(format("&2&lPlugin reloaded successfully!"));
				return true;
			}
		} else if(cmd.getName().equalsIgnoreCase("titlesend")) {
			if(sender.hasPermission("titlewelcomemsg.title")) {
				if(args.length == 0) {
					sender.sendMessage(format(getConfig().getString("usage")));
					return true;
				} else if(args.length >= 1) {
					String title = "";
					// Joins the arguments with single spaces, so ["&aHello", "world"] becomes
					// "&aHello world" before colour translation.
					for(int i = 0; i < args.length; i++) {
						title += (i > 0 ? " " : "") + args[i];
					}
					// Stays false when nobody is online, and then no success message is sent.
					boolean sent = false;
					for(Player online : Bukkit.getOnlinePlayers()) {
						online.sendTitle(format(title), "");
						sent = true;
					}
					if(sent) {
						sender.sendMessage(format(getConfig().getString("sucess-title-send")));
						return true;
					}
				}
			}
		}
		
		// Every path returns true, so the server never prints the plugin.yml usage text for these
		// commands.
		return true;
	}
	
	/**
	 * Non-static so it can use the outer prefix in its warning.
	 */
	class UpdateChecker {
    	
    	private int project;
    	private URL checkURL;
    	private String newVersion;
    	private JavaPlugin plugin;
    	
    	public UpdateChecker(JavaPlugin plugin, int projectID) {
    		this.plugin = plugin;
    		this.project = projectID;
    		// Starts equal to the installed version, so before a check the two match.
    		this.newVersion = plugin.getDescription().getVersion();
    		try {
    			// A system property can replace the base URL, and the project id is appended, so
    			// 57500 ends the query string.
    			this.checkURL = new URL(System.getProperty("titlewelcomemsg.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + projectID);
    		} catch (MalformedURLException e) {
    			// If this fails, checkURL stays null and checkForUpdates throws, which both
    			// callers catch as a warning.
    			Bukkit.getLogger().warning(prefix + "&4Could not connect to Spigot, plugin cannot check for updates");
    		}
    	}
    	
    	public String getResourceUrl() {
    		return "https://spigotmc.org/resources/" + project;
    	}
    	
    	public boolean checkForUpdates() throws Exception {
    		URLConnection con = this.checkURL.openConnection();
    		try(BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
    			// Only the first line of the response is read and taken as the latest version.
    			this.newVersion = in.readLine();
    		}
    		// Any difference counts as an update, including a lower remote version: installed
    		// "1.2" with remote "1.3" or "1.1" returns true, and remote "1.2" returns false.
    		return !this.plugin.getDescription().getVersion().equals(newVersion);
    	}
    	
    }
	
}
