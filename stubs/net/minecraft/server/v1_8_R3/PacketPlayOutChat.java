// Server API stand-in.
package net.minecraft.server.v1_8_R3;

/**
 * Lacks the server packet's chat-position byte.
 */
public class PacketPlayOutChat {
	private final IChatBaseComponent a;

	public PacketPlayOutChat(IChatBaseComponent a) { this.a = a; }
}
