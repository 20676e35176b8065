// Server API stand-in.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;
	private final List<String> permissions;
	private final EntityPlayer handle;

	public CraftPlayer(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() { return handle; }
	public String getName() { return name; }
	public boolean hasPermission(String perm) { return permissions.contains(perm); }
	public void sendMessage(String msg) { System.out.println("[" + name + "] " + msg); }
	/**
	 * Prints the title line instead of sending title packets to a client.
	 */
	public void sendTitle(String title, String subTitle) { sendMessage("title: " + title + " subtitle: " + subTitle); }
}
