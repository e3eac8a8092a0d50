// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import me.libraryaddict.disguise.LibsDisguises;

import org.black_ixx.playerpoints.PlayerPoints;

/**
 * The host example: boots the stand-in server with the world "world", enables the LibsDisguises
 * and PlayerPoints stand-ins and then the plug-in that plugin.yml on the class path names, runs the
 * first 20 ticks and reads console lines until the input ends:
 * "<player> <text>" (that player says it, joining first and 20 ticks later), "op <player>" and "tick <n>".
 * Every chat message and title that a player receives is printed as "<player>: <text>".
 */
public class Host {
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer("world");
		server.out = System.out;
		server.enable("LibsDisguises", new LibsDisguises());
		server.enable("PlayerPoints", new PlayerPoints());
		server.loadPlugin();
		server.tick(20);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split(" ", 2);
			if (words.length < 2) {
				continue;
			} else if (words[0].equals("tick")) {
				server.tick(Integer.parseInt(words[1].trim()));
			} else if (words[0].equals("op")) {
				server.ops.add(words[1].trim());
			} else {
				int before = server.online.size();
				StandInPlayer player = server.player(words[0]);
				if (server.online.size() > before) {
					server.tick(20);
				}
				player.chat(words[1]);
			}
		}
		server.disable();
	}
}
