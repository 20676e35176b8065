// Server API stand-in. Prints each packet that the player is sent.
package net.minecraft.server.v1_8_R3;

import java.lang.reflect.Field;

public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) { this.name = name; }

	/**
	 * Prints the packet's fields instead of sending it.
	 */
	public void sendPacket(Object packet) {
		String line = packet.getClass().getSimpleName();
		try {
			for(Field f : packet.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				line += " " + f.getName() + "=" + f.get(packet);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		System.out.println("[" + name + "] " + line);
	}
}
