// Server API stand-in.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String msg);
	boolean hasPermission(String perm);
}
