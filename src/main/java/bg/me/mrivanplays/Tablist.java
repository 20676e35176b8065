/*
 * Sends one player a tab-list header and footer each time it runs as a timer task: the header goes
 * into the packet constructor and the footer into its private field b by reflection, each wrapped
 * as a JSON text object.
 */
package bg.me.mrivanplays;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Tablist extends BukkitRunnable {
	
	private Player p;
	private String header;
	private String footer;
	
	public Tablist(Player p, String header, String footer) {
		this.p = p;
		this.header = header;
		this.footer = footer;
	}
	
	@Override
	public void run() {
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}"));
		try {
			Field b = packet.getClass().getDeclaredField("b");
			b.setAccessible(true);
			b.set(packet, IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}"));
		} catch (Exception e) {
			// On any failure here the packet is still sent below, with the header set.
			Bukkit.getLogger().warning("Could not set the tab list footer");
		}
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
	
}
