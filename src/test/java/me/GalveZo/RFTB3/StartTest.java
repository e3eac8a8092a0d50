/*
 * Drives the server from ServerTestBase through RFTB's enable, join, command and disable paths,
 * and asserts on files, inventory slots, scoreboard teams and boss bars.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;

import org.bukkit.Material;
import org.junit.Test;

import standin.StandInPlayer;
import standin.StandInScoreboard;

/** Jobs 1 to 3: start and stop, a player joining the server, /rftb alone. */
public class StartTest extends ServerTestBase {

	@Test
	public void enablingWritesTheDefaultsAndAJoiningPlayerGetsTheLobby() {
		// Each name is also the assertion message, so a failure names the missing file.
		for (String name : new String[] { "Config.yml", "Messages.yml", "LobbyItems.yml", "Arenas.yml" }) {
			assertTrue(name, new File("plugins/RFTB/" + name).exists());
		}
		assertEquals("world", file("Config.yml").getString("Spawn.World"));

		StandInPlayer alice = server.player("Alice");
		// Only slots 0, 1, 5 and 8 are checked; the other slots may hold anything.
		assertEquals(Lobbyitems.lobby, alice.inventory.items[0]);
		assertEquals(Lobbyitems.shop, alice.inventory.items[1]);
		assertEquals(Lobbyitems.maps, alice.inventory.items[5]);
		assertEquals(Lobbyitems.salir, alice.inventory.items[8]);
		assertTrue(sidebar(alice).contains("Money: 0"));
		assertTrue(((StandInScoreboard) alice.getScoreboard()).getTeam("hcorredores").entries.contains("Alice"));
		assertTrue(atLobbySpawn(alice));

		server.tick(20);
		// The expected title is the abserver message with %server% replaced by
		// RFTB.main.ama.servername, and it is read only after 20 ticks have run.
		assertEquals(Messages.abserver.replace("%server%", RFTB.main.ama.servername), bar(alice).title);
	}

	@Test
	public void anOperatorJoinsTheOpTeamOnEveryScoreboard() {
		StandInPlayer bob = server.player("Bob");
		// Bob's board exists before Admin joins, so the asserts check that Admin is added to aop
		// there and that Admin's own board lists Bob in hcorredores.
		server.ops.add("Admin");
		StandInPlayer admin = server.player("Admin");
		assertTrue(((StandInScoreboard) bob.getScoreboard()).getTeam("aop").entries.contains("Admin"));
		assertTrue(((StandInScoreboard) admin.getScoreboard()).getTeam("hcorredores").entries.contains("Bob"));
	}

	@Test
	public void rftbAloneShowsTheBannerAndTheConsoleIsRefused() {
		assertEquals("Main command of run from the beast 3", run(server.player("Alice"), "/rftb").get(0));
		List<String> console = new ArrayList<String>();
		// The method reference console::add serves as the sender, since CommandSender has only
		// sendMessage here, so each reply is collected in the list.
		server.dispatchCommand(console::add, "rftb join Forest");
		assertEquals("\u00A7cYou can not execute RFTB command from the console!", console.get(0));
	}

	@Test
	public void disablingHidesTheBars() {
		StandInPlayer alice = server.player("Alice");
		server.tick(20);
		server.disable();
		assertFalse(bar(alice).visible);
		// After disable the first slot still holds the nether star, so disabling does not clear
		// that slot.
		assertEquals(Material.NETHER_STAR, alice.inventory.items[0].getType());

		// Enabled again, the plug-in shows the server bar again.
		RFTB.main.onEnable();
		assertTrue(bar(alice).visible);
	}
}
