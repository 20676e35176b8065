// Server API stand-in.
package net.minecraft.server.v1_8_R3;

public class IChatBaseComponent {
	private final String json;

	private IChatBaseComponent(String json) { this.json = json; }

	@Override
	public String toString() { return json; }

	public static class ChatSerializer {
		/**
		 * Keeps the text unparsed, with no JSON check.
		 */
		public static IChatBaseComponent a(String json) { return new IChatBaseComponent(json); }
	}
}
