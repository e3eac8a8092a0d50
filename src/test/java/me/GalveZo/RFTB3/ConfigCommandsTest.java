/*
 * Drives the plug-in's /rftb config and join commands through a player's chat, as an operator or
 * moderator would type them, then checks the reply line, the YAML files under plugins/RFTB and the
 * live arena manager RFTB.main.ama. Each test starts from an emptied plugins folder and a freshly
 * booted server, and several build their arena with the forest helper, which runs these same
 * commands. Replies are compared with Messages fields or with literal text, so changing either
 * wording breaks these tests.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Messages;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

import standin.StandInPlayer;

/** Jobs 4 to 9: the config commands as typed, and their refusals. */
public class ConfigCommandsTest extends ServerTestBase {

	@Test
	public void lobbyCommandSavesTheLobbySpawn() {
		// Being on the operator list is enough for the config commands to accept this player.
		StandInPlayer admin = admin();
		admin.move(at(7, 70, -3));
		// Only the first reply counts, and run clears earlier messages first, so a message sent
		// during boot cannot match here.
		assertEquals("Lobby location set!", run(admin, "/rftb config lobby").get(0));
		assertEquals(at(7, 70, -3), RFTB.main.ama.spawn);
		// Only X and Y are read back, and the delta 0 demands the exact whole-number coordinates
		// the player moved to.
		assertEquals(7, file("Config.yml").getDouble("Spawn.X"), 0);
		assertEquals(70, file("Config.yml").getDouble("Spawn.Y"), 0);
	}

	@Test
	public void configCommandsNeedModPermissionOrOp() {
		StandInPlayer bob = server.player("Bob");
		// Bob is neither an operator nor holds RFTB.Mod, so he gets the no-permission reply;
		// granting RFTB.Mod alone then lets the same command through.
		assertEquals(Messages.nopermisos, run(bob, "/rftb config lobby").get(0));
		bob.permissions.put("RFTB.Mod", true);
		assertEquals("Lobby location set!", run(bob, "/rftb config lobby").get(0));
	}

	@Test
	public void anArenaSetUpAsTypedIsSavedAndJoinableWithoutRestart() {
		StandInPlayer admin = admin();
		// Create lists the name in Arenas.yml and writes a per-arena file whose Time already reads
		// 500 before any other setting is made.
		assertEquals("Arena created!", run(admin, "/rftb config arena create Forest").get(0));
		assertEquals(Arrays.asList("Forest"), file("Arenas.yml").getStringList("Arenas"));
		assertEquals(500, file("Arenas/Forest.yml").getInt("Time"));

		admin.move(at(100, 64, 0));
		// The lobby, beast and runners commands each store the sender's current location, so each
		// move has to come before its command.
		assertEquals("Arena location set!", run(admin, "/rftb config arena lobby Forest").get(0));
		admin.move(at(200, 64, 0));
		assertEquals("Beast location set!", run(admin, "/rftb config arena beast Forest").get(0));
		admin.move(at(300, 64, 0));
		assertEquals("Runners location set!", run(admin, "/rftb config arena runners Forest").get(0));
		assertEquals("Min players set!", run(admin, "/rftb config arena minp Forest 2").get(0));
		assertEquals("Max players set!", run(admin, "/rftb config arena maxp Forest 4").get(0));
		assertEquals("Time set!", run(admin, "/rftb config arena time Forest 120").get(0));
		assertEquals("World time set!", run(admin, "/rftb config arena worldtime Forest 6000").get(0));
		YamlConfiguration yml = file("Arenas/Forest.yml");
		assertEquals(100, yml.getDouble("Locations.Lobby.X"), 0);
		assertEquals(200, yml.getDouble("Locations.Beast.X"), 0);
		assertEquals(300, yml.getDouble("Locations.Runners.X"), 0);
		// The four values are read back as ints, so the list compares the boxed numbers 2, 4, 120
		// and 6000.
		assertEquals(Arrays.asList(2, 4, 120, 6000), Arrays.asList(yml.getInt("MinPlayers"), yml.getInt("MaxPlayers"), yml.getInt("Time"), yml.getInt("WorldTime")));

		// After the reload, the live Arena already reflects the file: it is prepared, maxp is 4,
		// and a join is accepted and teleports to the saved lobby at x 100, all without a restart.
		assertEquals("Arena reloaded!", run(admin, "/rftb config arena reload Forest").get(0));
		Arena forest = RFTB.main.ama.getArena("Forest");
		assertTrue(forest.preparada);
		assertEquals(4, forest.maxp);
		StandInPlayer bob = server.player("Bob");
		bob.chat("/rftb join Forest");
		assertTrue(forest.p.contains(bob));
		assertEquals(at(100, 64, 0), bob.getLocation());
	}

	@Test
	public void refusalsAnswerAsTheCodeSays() {
		// forest(2, 4, 120) has already created Forest, so a second create is refused, and the
		// reply used for that refusal is Messages.arenanotexist.
		forest(2, 4, 120);
		StandInPlayer admin = admin();
		assertEquals(Messages.arenanotexist, run(admin, "/rftb config arena create Forest").get(0));
		assertEquals(Messages.arenanotexist, run(admin, "/rftb config arena lobby Nowhere").get(0));
		assertEquals(Messages.writename, run(admin, "/rftb config arena minp").get(0));
		assertEquals("The min players can not be less than 2", run(admin, "/rftb config arena minp Forest 1").get(0));
		assertEquals("\u00A7c/rftb config arena minp <arena> <minp>", run(admin, "/rftb config arena minp Forest x").get(0));
		assertEquals("\u00A7c/rftb config arena maxp <arena> <maxp>", run(admin, "/rftb config arena maxp Forest").get(0));
		assertEquals("The time can not be less than 100", run(admin, "/rftb config arena time Forest 99").get(0));
		assertEquals("The world time can not be less than 0", run(admin, "/rftb config arena worldtime Forest -1").get(0));
		assertEquals("World time set!", run(admin, "/rftb config arena worldtime Forest 0").get(0));
		// The refused commands left the file as forest wrote it: Time is still 120 and MinPlayers
		// still 2.
		assertEquals(120, file("Arenas/Forest.yml").getInt("Time"));
		assertEquals(2, file("Arenas/Forest.yml").getInt("MinPlayers"));
		StandInPlayer bob = server.player("Bob");
		// join answers a missing or unknown arena name with the same messages as the config
		// commands.
		assertEquals(Messages.writename, run(bob, "/rftb join").get(0));
		assertEquals(Messages.arenanotexist, run(bob, "/rftb join Nowhere").get(0));
	}

	@Test
	public void arenasLoadFromTheFileASecondAfterARestart() throws Exception {
		forest(2, 4, 120);
		// stop disables the server and checks it logged no errors; start then builds a new server
		// on the same folder, so Forest can come back only from its files, within the 25 ticks
		// start runs.
		stop();
		start();
		assertEquals("Forest", RFTB.main.ama.arenas.get(0).getName());
		StandInPlayer bob = server.player("Bob");
		bob.chat("/rftb join Forest");
		assertTrue(RFTB.main.ama.getArena("Forest").p.contains(bob));
	}

	@Test
	public void deleteRemovesTheArenaAndItsFile() {
		forest(2, 4, 120);
		// One delete removes the arena's file, its name from the Arenas.yml list and the arena
		// from ama.
		assertEquals("Arena deleted!", run(admin(), "/rftb config arena delete Forest").get(0));
		assertFalse(new File("plugins/RFTB/Arenas/Forest.yml").exists());
		assertEquals(Arrays.asList(), file("Arenas.yml").getStringList("Arenas"));
		assertNull(RFTB.main.ama.getArena("Forest"));
	}
}
