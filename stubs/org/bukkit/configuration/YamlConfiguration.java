// Server API stand-in.
package org.bukkit.configuration;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values;

	public YamlConfiguration(InputStream in) { values = new Yaml().load(in); }
	/**
	 * Keys are top-level only here; Bukkit resolves dotted paths.
	 */
	public Object get(String path) { return values.get(path); }
	public String getString(String path) { return Objects.toString(values.get(path), null); }
	public boolean getBoolean(String path) { return (boolean) values.getOrDefault(path, false); }
	public int getInt(String path) { return (int) values.getOrDefault(path, 0); }
	public String getVersion() { return getString("version"); }
}
