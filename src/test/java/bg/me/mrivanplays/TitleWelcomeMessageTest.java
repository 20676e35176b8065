/*
 * Runs the plugin end to end on the Bukkit.main console loop in a background thread, feeding
 * command lines into System.in through a pipe and reading player messages and packets back from
 * the captured System.out. Each test calls start and then send, and stop runs after it.
 */
package bg.me.mrivanplays;

import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class TitleWelcomeMessageTest {

	private static final PrintStream stdout = System.out;
	private static final Path config = Paths.get("plugins/TitleWelcomeMessage/config.yml");
	private PipedOutputStream console;
	private ByteArrayOutputStream out;
	private Thread server;

	@Before
	public void setUp() throws Exception {
		Files.deleteIfExists(config);
		// A local update file at the prefix plus 57500 reports version 1.0, which enableAndDisable
		// expects to be reported as no update.
		Files.write(Paths.get("target/update-57500"), "1.0".getBytes());
		System.setProperty("titlewelcomemsg.update-url", "file:target/update-");
	}

	private void start() throws Exception {
		console = new PipedOutputStream();
		System.setIn(new PipedInputStream(console));
		System.setOut(new PrintStream(out = new ByteArrayOutputStream(), true));
		server = new Thread(() -> { try { Bukkit.main(null); } catch (Exception e) { throw new RuntimeException(e); } });
		server.start();
	}

	private String send(String expected, String... lines) throws Exception {
		console.write((String.join("\n", lines) + "\n").getBytes());
		console.flush();
		// Waits at most 50 × 100 ms, about five seconds, before the assert fails with the whole
		// output as its message.
		for(int i = 0; i < 50 && !out.toString().contains(expected); i++) Thread.sleep(100);
		assertTrue(out.toString(), out.toString().contains(expected));
		return out.toString();
	}

	@After
	public void stop() throws Exception {
		// Closing the pipe makes the server's readLine return null, which ends its loop, disables
		// the plugin and cancels the timer; join waits for that before stdout is restored.
		console.close();
		server.join();
		System.setOut(stdout);
	}

	@Test
	public void enableAndDisable() throws Exception {
		start();
		assertTrue(send("No updates available for TitleWelcomeMessage! v1.0").contains("Creating default configuration"));
		stop();
		assertTrue(out.toString().contains("Plugin disabled!"));
		start();
		assertTrue(send("Plugin enabled!").contains("Configuration found, loading it"));
	}

	@Test
	public void updateCheck() throws Exception {
		// With 2.0 in the file an update is found: only Alice, who holds the update permission,
		// gets the chat packet with the link.
		Files.write(Paths.get("target/update-57500"), "2.0".getBytes());
		start();
		send("[Bob] title", "join Alice titlewelcomemsg.updatechecking", "join Bob");
		String s = send("[Alice] PacketPlayOutChat");
		assertTrue(s.contains("https://spigotmc.org/resources/57500"));
		assertFalse(s.contains("[Bob] PacketPlayOutChat"));
		// The socket is bound but never accepts or answers, so Dave's check through it gets no
		// reply, and Carol's title must still show within the wait.
		try(ServerSocket slow = new ServerSocket(0)) {
			System.setProperty("titlewelcomemsg.update-url", "http://localhost:" + slow.getLocalPort() + "/");
			send("[Carol] title", "join Dave titlewelcomemsg.updatechecking", "join Carol");
		}
	}

	@Test
	public void join() throws Exception {
		start();
		assertTrue(send("[Alice] PacketPlayOutPlayerListHeaderFooter a={\"text\":\"§6Welcome\"} b={\"text\":\"§7Have fun!\"}", "join Alice")
				.contains("[Alice] PacketPlayOutTitle a=TIMES b=null c=10 d=70 e=20\n[Alice] title: §6Welcome, §aAlice subtitle: §7Have fun!"));
	}

	@Test
	public void titlesend() throws Exception {
		start();
		send("[Alice] §cNo permission!\n[Bob] §cUsage: /titlesend <title>\n[Alice] title: §aHi all subtitle: \n[Bob] title: §aHi all subtitle: \n[Bob] §aTitle sent!",
				"join Alice", "join Bob titlewelcomemsg.title", "Alice titlesend Hi", "Bob titlesend", "Bob titlesend &aHi all");
	}

	@Test
	public void titlereload() throws Exception {
		start();
		send("Plugin enabled!");
		Files.write(config, new String(Files.readAllBytes(config)).replace("&6Welcome, ", "Hello ").getBytes());
		send("[Alice] title: Hello §aAlice", "console titlereload", "join Alice");
		Files.delete(config);
	}

}
