// Server API stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name, permission;
	private JavaPlugin executor;
	private String permissionMessage;

	public Command(String name, String permission) {
		this.name = name;
		this.permission = permission;
	}

	public String getName() { return name; }
	public void setExecutor(JavaPlugin executor) { this.executor = executor; }
	public void setPermissionMessage(String msg) { permissionMessage = msg; }

	/**
	 * The onCommand result is ignored; Bukkit shows usage text on false.
	 */
	public void execute(CommandSender sender, String[] args) {
		if(permission != null && !sender.hasPermission(permission)) sender.sendMessage(permissionMessage);
		else executor.onCommand(sender, this, name, args);
	}
}
