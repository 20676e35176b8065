// Server API stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle {
	/**
	 * Only TIMES exists here; the server has more actions.
	 */
	public enum EnumTitleAction { TIMES }

	private final EnumTitleAction a;
	private final IChatBaseComponent b;
	private final int c, d, e;

	public PacketPlayOutTitle(EnumTitleAction a, IChatBaseComponent b, int c, int d, int e) {
		this.a = a; this.b = b; this.c = c; this.d = d; this.e = e;
	}
}
