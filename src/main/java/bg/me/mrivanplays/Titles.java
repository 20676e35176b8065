/*
 * Shows a title and subtitle with custom timing by sending the TIMES packet before sendTitle, so
 * the fade-in, stay and fade-out tick counts apply to it.
 */
package bg.me.mrivanplays;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Titles {
	
	public void sendFullTitle(Player p, String title, String subTitle, int fadeIn, int stay, int fadeOut) {
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
		p.sendTitle(title, subTitle);
	}
	
}
