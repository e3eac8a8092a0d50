/*
 * Sets up a fresh plugins folder and server for every test, with helpers that type a chat line and
 * return what the player received, build the Forest arena through the config commands, and read
 * YAML files, sidebars and boss bars. A test that calls stop and then start gets a new server on
 * the same folder, which is how a restart is checked.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.GalveZo.RFTB3.Arena.Arena;
import me.libraryaddict.disguise.LibsDisguises;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.After;
import org.junit.Before;

import standin.StandInBossBar;
import standin.StandInPlayer;
import standin.StandInScoreboard;
import standin.StandInServer;
import standin.StandInWorld;

/**
 * Boots the stand-in server in a fresh folder as the host example does: LibsDisguises, the
 * economy, then the plug-in from plugin.yml, and a second for the delayed loads. Every test ends
 * with no exception thrown by a listener, task or command.
 */
public abstract class ServerTestBase {
	/**
	 * Each start replaces these fields, so after a restart they point at the newest server.
	 */
	protected StandInServer server;
	protected StandInWorld world;
	protected PlayerPoints points;

	@Before
	public void boot() throws Exception {
		// Deleting first means no arena or sign file left by an earlier test is loaded.
		delete(new File("plugins"));
		start();
	}

	protected void start() throws Exception {
		server = new StandInServer("world");
		world = server.worlds.get(0);
		server.enable("LibsDisguises", new LibsDisguises());
		enableEconomy();
		server.loadPlugin();
		server.tick(25);
	}

	protected void enableEconomy() {
		points = (PlayerPoints) server.enable("PlayerPoints", new PlayerPoints());
	}

	@After
	public void stop() {
		server.disable();
		assertEquals(Collections.emptyList(), server.errors);
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion;
		// children go first because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	protected Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	/** What the player receives for that chat line or command. */
	protected List<String> run(StandInPlayer player, String line) {
		// Clearing first keeps only the replies to this line, and the copy keeps the result from
		// changing as later messages arrive.
		player.received.clear();
		player.chat(line);
		return new ArrayList<String>(player.received);
	}

	protected static String last(StandInPlayer player) {
		// Throws if the player has received nothing.
		return player.received.get(player.received.size() - 1);
	}

	protected StandInPlayer admin() {
		// Operator status passes the permission checks the config commands make.
		server.ops.add("Admin");
		return server.player("Admin");
	}

	/** Forest: lobby spawn at the world spawn, arena lobby at x 100, beast at 200, runners at 300. */
	protected Arena forest(int minp, int maxp, int time) {
		StandInPlayer admin = admin();
		admin.chat("/rftb config lobby");
		admin.chat("/rftb config arena create Forest");
		// Moves to x = 100 * i + 100: i 0 gives 100 for the arena lobby, 1 gives 200 for the
		// beast, 2 gives 300 for the runners.
		String[] points = { "lobby", "beast", "runners" };
		for (int i = 0; i < 3; i++) {
			admin.move(at(100 * i + 100, 64, 0));
			admin.chat("/rftb config arena " + points[i] + " Forest");
		}
		admin.chat("/rftb config arena minp Forest " + minp);
		admin.chat("/rftb config arena maxp Forest " + maxp);
		admin.chat("/rftb config arena time Forest " + time);
		// The reload makes the arena joinable; the admin is then sent to the lobby spawn, away
		// from the arena points.
		admin.chat("/rftb config arena reload Forest");
		admin.teleport(RFTB.main.ama.spawn);
		return RFTB.main.ama.getArena("Forest");
	}

	protected void until(BooleanSupplier condition) {
		// The condition is checked before each tick, so one already true costs no tick; after
		// 10000 ticks the test fails.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 10000) {
				throw new AssertionError("not reached in 10000 ticks");
			}
			server.tick(1);
		}
	}

	protected static YamlConfiguration file(String name) {
		// Loaded from disk on each call, so it reflects what the plug-in has written up to now.
		return YamlConfiguration.loadConfiguration(new File("plugins/RFTB/" + name));
	}

	protected static java.util.Set<String> sidebar(StandInPlayer player) {
		return ((StandInScoreboard) player.getScoreboard()).getObjective(DisplaySlot.SIDEBAR).scores.keySet();
	}

	/** The newest bar that lists the player. */
	protected StandInBossBar bar(StandInPlayer player) {
		// Walks from the end of the list so that the newest bar holding the player wins.
		for (int i = server.bossBars.size() - 1; i >= 0; i--) {
			if (server.bossBars.get(i).players.contains(player)) {
				return server.bossBars.get(i);
			}
		}
		return null;
	}

	protected static boolean atLobbySpawn(StandInPlayer player) {
		return player.getLocation().equals(RFTB.main.ama.spawn);
	}
}
