// Server API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.YamlConfiguration;

public abstract class JavaPlugin {
	private YamlConfiguration description, config;
	private final Map<String, Command> commands = new HashMap<>();

	public void init(YamlConfiguration description) {
		this.description = description;
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, c) -> commands.put(name, new Command(name, c.get("permission"))));
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public Command getCommand(String name) { return commands.get(name); }
	public YamlConfiguration getDescription() { return description; }
	public File getDataFolder() { return new File("plugins", description.getString("name")); }

	public YamlConfiguration getConfig() {
		if(config == null) reloadConfig();
		return config;
	}

	/**
	 * A missing config.yml throws here; Bukkit instead loads an empty configuration.
	 */
	public void reloadConfig() {
		try(InputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
			config = new YamlConfiguration(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * replace is ignored, so an existing file is never overwritten.
	 */
	public void saveResource(String name, boolean replace) {
		File f = new File(getDataFolder(), name);
		f.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/" + name)) {
			if(!f.exists()) Files.copy(in, f.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
