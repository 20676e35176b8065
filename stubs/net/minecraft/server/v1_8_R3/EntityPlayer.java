// Server API stand-in.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	/**
	 * Unlike the server's constructor, this one builds from a name alone.
	 */
	public EntityPlayer(String name) { playerConnection = new PlayerConnection(name); }
}
