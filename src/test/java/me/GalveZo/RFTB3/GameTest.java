/*
 * Plays whole games in the Forest arena by joining through chat and advancing the server tick by
 * tick, then checks where players stand, what they hold, what they are told and the arena's state
 * fields. The phase flags (empezando, enjuego, jugando, estaacabando), the countdown field Cuenta
 * and the time fields tiempo and tiempomedio are polled with until. That keeps each test in the
 * order countdown, beast chosen, runners released, beast released, then an end. Points are read
 * from PlayerPoints by player name, and the ends checked here return players to the lobby spawn
 * with the lobby item in slot 0.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

import standin.StandInPlayer;

/** Jobs 2 and 10 to 15: joining and leaving an arena, a game, its ends, deaths and checkpoints. */
public class GameTest extends ServerTestBase {

	/**
	 * Set by twoJoin or by the test itself; JUnit builds a new instance for each test, so nothing
	 * carries over between tests.
	 */
	private Arena forest;
	private StandInPlayer alice, bob;

	/** Forest (2 to maxp players, time 120) with Alice and Bob in it. */
	private void twoJoin(int maxp) {
		// forest puts the arena lobby at x 100, the beast spot at x 200 and the runners' spot at x
		// 300; the location checks below compare against these.
		forest = forest(2, maxp, 120);
		alice = server.player("Alice");
		bob = server.player("Bob");
		alice.chat("/rftb join Forest");
		bob.chat("/rftb join Forest");
	}

	private StandInPlayer beast() {
		// The cast relies on the beast being a player made by server.player, as every player in
		// these tests is.
		return (StandInPlayer) forest.bestia;
	}

	private StandInPlayer runner() {
		// With two players, the runner is whichever of Alice and Bob is not the beast.
		return forest.bestia == alice ? bob : alice;
	}

	private static int count(StandInPlayer player, Material type) {
		// Adds up the amounts of every inventory stack of that material, and empty slots are null
		// and add 0; a single stack of 2 nether stars, for example, gives 2.
		int n = 0;
		for (org.bukkit.inventory.ItemStack item : player.inventory.items) {
			n += item != null && item.getType() == type ? item.getAmount() : 0;
		}
		return n;
	}

	@Test
	public void joinPutsThePlayerInTheArenaLobby() {
		forest = forest(2, 4, 120);
		alice = server.player("Alice");
		alice.chat("/rftb join Forest");
		assertEquals(forest, RFTB.main.ama.getArena(alice));
		// Joining teleports the player to the arena lobby at x 100 in adventure mode, and the bar
		// shows 1 player out of maxp 4, a progress of 0.25.
		assertEquals(at(100, 64, 0), alice.getLocation());
		assertEquals(GameMode.ADVENTURE, alice.gameMode);
		assertEquals(0.25, bar(alice).progress, 1e-6);
		assertTrue(sidebar(alice).contains("Map: Forest"));
		assertTrue(sidebar(alice).contains("Players: 1/4"));
	}

	@Test
	public void joinRefusals() {
		forest = forest(2, 2, 120);
		admin().chat("/rftb config arena create Desert");
		StandInPlayer carl = server.player("Carl");
		// Desert was created but never configured, so joining it gives noconfig; with maxp 2,
		// Alice and Bob fill Forest and Carl is turned away.
		assertEquals(Messages.noconfig, run(carl, "/rftb join Desert").get(0));
		server.player("Alice").chat("/rftb join Forest");
		server.player("Bob").chat("/rftb join Forest");
		assertEquals(Messages.arenallena, run(carl, "/rftb join Forest").get(0));

		// An operator or ranked player still enters a full arena, bar full.
		StandInPlayer admin = admin();
		admin.chat("/rftb join Forest");
		assertTrue(forest.p.contains(admin));
		assertEquals(GameMode.ADVENTURE, admin.gameMode);
		// Three players against a maxp of 2 would be 1.5, but the bar shows 1.0.
		assertEquals(1.0, bar(admin).progress, 0);

		// Once the game is running, even a fresh player is refused with arenaempezada.
		until(() -> forest.enjuego);
		assertEquals(Messages.arenaempezada, run(server.player("Dave"), "/rftb join Forest").get(0));
	}

	@Test
	public void aGameCountsDownChoosesTheBeastAndReleasesRunnersThenTheBeast() {
		twoJoin(4);
		// until runs one tick at a time, up to 10000 ticks, until the countdown has picked a
		// beast.
		until(() -> forest.bestia != null);
		StandInPlayer beast = beast(), runner = runner();
		// The choice message naming the beast is the newest one the runner holds at the moment
		// bestia becomes set.
		assertEquals(Messages.ChooseBeast.replace("%p%", beast.getName()), last(runner));
		assertEquals(at(200, 64, 0), beast.getLocation());
		// The beast waits at x 200 with a diamond sword and a skull in armour slot 3 (the helmet),
		// while the runner gets a beacon and the start message.
		assertEquals(1, count(beast, Material.DIAMOND_SWORD));
		assertEquals(Material.SKULL_ITEM, beast.inventory.armor[3].getType());
		assertEquals(1, count(runner, Material.BEACON));
		assertTrue(runner.received.contains(Messages.tbstart));

		// When jugando turns on, the runners are moved to x 300 and the beast stays at x 200.
		until(() -> forest.jugando);
		assertEquals(at(300, 64, 0), runner.getLocation());
		assertTrue(runner.received.contains(Messages.tbtprunners));
		assertTrue(beast.received.contains(Messages.tbtprunners2));
		assertEquals(at(200, 64, 0), beast.getLocation());

		// Cuenta 2 marks the beast's release: it is moved to the runners' spot and invencible is
		// cleared.
		until(() -> forest.Cuenta == 2);
		assertEquals(at(300, 64, 0), beast.getLocation());
		assertFalse(forest.invencible);
		runner.move(at(350, 64, 0));
		// When tiempo reaches tiempomedio - 1, the runner's exp bar is 0.4, the sidebar shows
		// 01:00, and the beast has a compass aimed at the runner's latest spot, x 350.
		until(() -> forest.tiempo == forest.tiempomedio - 1);
		assertEquals(0.4, runner.exp, 1e-6);
		assertTrue(sidebar(runner).contains("Time: 01:00"));
		assertEquals(1, count(beast, Material.COMPASS));
		assertEquals(at(350, 64, 0), beast.compassTarget);
	}

	@Test
	public void playersLeavingDuringTheCountdownSendItBack() {
		twoJoin(4);
		// Forty ticks into the countdown, Cuenta is 1 and the bar title shows 29 seconds left.
		server.tick(40);
		assertEquals(1, forest.Cuenta);
		assertEquals(Messages.abstarting.replace("%t%", "29"), bar(alice).title);
		// Bob leaves to the lobby spawn; a second later Alice alone is below the minimum of 2, so
		// the countdown resets: Cuenta 0, empezando off, and Alice back at the arena lobby.
		bob.chat("/rftb leave");
		assertTrue(atLobbySpawn(bob));
		assertNull(RFTB.main.ama.getArena(bob));
		server.tick(20);
		assertEquals(Messages.nominpl, last(alice));
		assertEquals(0, forest.Cuenta);
		assertFalse(forest.empezando);
		assertEquals(at(100, 64, 0), alice.getLocation());
	}

	@Test
	public void leaveOutsideAnArenaGoesToTheLobbySpawn() {
		StandInPlayer alice = server.player("Alice");
		// Even outside any arena, leave teleports to the lobby spawn and puts the lobby item back
		// in slot 0 after the inventory was cleared.
		alice.move(at(40, 64, 40));
		alice.inventory.clear();
		alice.chat("/rftb leave");
		assertTrue(atLobbySpawn(alice));
		assertEquals(Lobbyitems.lobby, alice.inventory.items[0]);
	}

	@Test
	public void quittingTheServerTakesThePlayerOutOfTheArena() {
		twoJoin(4);
		// Quitting the server removes Bob both from the arena's player list and from the online
		// players.
		bob.quit();
		assertFalse(forest.p.contains(bob));
		assertFalse(server.online.contains(bob));
	}

	@Test
	public void theBeastKilledByARunnerLetsTheRunnersWin() {
		twoJoin(4);
		StandInPlayer admin = admin();
		until(() -> forest.Cuenta == 2);
		StandInPlayer beast = beast(), runner = runner();
		// RFTB.VIP2 makes the runner ranked, which is what brings the flying wool checked below.
		runner.permissions.put("RFTB.VIP2", true);
		// Thirty damage is more than the 20 health players have here, so the beast dies from a
		// single hit, and the runner holds 20 points as soon as it lands.
		beast.hurt(30, runner, DamageCause.ENTITY_ATTACK);
		assertTrue(runner.received.contains(Messages.muerebestiaporcorredor.replace("%p%", runner.getName())));
		assertEquals(5 + 15, points.getAPI().look(runner.getName()));
		// The respawn comes one tick after the death, at the lobby spawn, with the lobby item.
		server.tick(1);
		assertTrue(atLobbySpawn(beast));
		assertEquals(Lobbyitems.lobby, beast.inventory.items[0]);

		// Flying wool for a ranked runner, which never lands as a block.
		server.tick(25);
		// Twenty-five ticks later a falling block exists, yet the runners' spot at x 300 is still
		// air.
		assertTrue(world.entities.stream().anyMatch(e -> e instanceof FallingBlock));
		assertEquals(Material.AIR, world.getBlockAt(300, 64, 0).getType());

		// After 300 more ticks the game is over: the admin, outside the arena, receives cgb for
		// Forest but the runner does not; the arena is emptied with every phase flag off, and a
		// new player can join again.
		server.tick(300);
		String told = Messages.cgb.replace("%map%", "Forest");
		assertTrue(admin.received.contains(told));
		assertFalse(runner.received.contains(told));
		assertTrue(atLobbySpawn(runner));
		assertEquals(Lobbyitems.lobby, runner.inventory.items[0]);
		assertTrue(forest.p.isEmpty());
		assertFalse(forest.empezando || forest.enjuego || forest.jugando);
		server.player("Carl").chat("/rftb join Forest");
		assertTrue(forest.p.contains(server.player("Carl")));
	}

	@Test
	public void theBeastKillingEveryRunnerWins() {
		twoJoin(4);
		StandInPlayer admin = admin();
		until(() -> forest.Cuenta == 2);
		StandInPlayer beast = beast(), runner = runner();
		// The beast kills the only runner: it gets 1 point at once, and 20 ticks later 15 more, 16
		// in all.
		runner.hurt(30, beast, DamageCause.ENTITY_ATTACK);
		assertTrue(beast.received.contains(Messages.muerecorredorporbestia.replace("%p%", runner.getName())));
		assertEquals(1, points.getAPI().look(beast.getName()));
		server.tick(1);
		assertTrue(atLobbySpawn(runner));
		assertEquals(Lobbyitems.lobby, runner.inventory.items[0]);
		server.tick(20);
		assertEquals(1 + 15, points.getAPI().look(beast.getName()));
		server.tick(300);
		assertTrue(admin.received.contains(Messages.bgc.replace("%map%", "Forest")));
		assertTrue(atLobbySpawn(beast));
		assertTrue(forest.p.isEmpty());
	}

	@Test
	public void theRunnersWinWhenTheTimeRunsOut() {
		twoJoin(4);
		until(() -> forest.Cuenta == 2);
		StandInPlayer runner = runner();
		// With no kill, estaacabando comes on once tiempo reaches 0; the surviving runner then
		// holds 5 points and the beast 0.
		until(() -> forest.estaacabando);
		assertEquals(0, forest.tiempo);
		assertEquals(5, points.getAPI().look(runner.getName()));
		assertEquals(0, points.getAPI().look(beast().getName()));
	}

	@Test
	public void checkpointsAreSetUsedOnceAndSaveFromTheVoid() {
		twoJoin(4);
		until(() -> forest.bestia != null);
		StandInPlayer runner = runner();
		// The checkpoint item only works with RFTB.VIP.Checkpoints; two of them in slot 0 allow
		// one checkpoint now and another later.
		runner.permissions.put("RFTB.VIP.Checkpoints", true);
		runner.inventory.clear();
		runner.inventory.addItem(RFTB.main.ama.CheckPoint);
		runner.inventory.items[0].setAmount(2);
		// Before the beast is released (Cuenta 2), clicking the item is refused with denycp.
		assertEquals(Messages.denycp, click(runner, Action.RIGHT_CLICK_AIR));
		until(() -> forest.Cuenta == 2);

		runner.move(at(310, 70, 0));
		// A right click sets the checkpoint at the player's spot, x 310 y 70, and spawns an armour
		// stand label there, which is the newest entity in the world.
		assertEquals(Messages.cphtr, click(runner, Action.RIGHT_CLICK_AIR));
		assertTrue(runner.received.contains(Messages.cpset));
		Entity tag = world.entities.get(world.entities.size() - 1);
		assertTrue(tag instanceof ArmorStand);
		assertEquals(at(310, 70, 0), tag.getLocation());
		runner.move(at(320, 64, 0));
		// Falling to y -30 sends the runner back to the checkpoint instead of killing him and uses
		// it up, so a left click then answers nohavecp.
		runner.move(at(320, -30, 0));
		assertEquals(at(310, 70, 0), runner.getLocation());
		assertEquals(Messages.nohavecp, click(runner, Action.LEFT_CLICK_AIR));

		runner.move(at(330, 64, 0));
		// The second item sets a checkpoint at x 330 and slot 0 then holds volvercp; a left click
		// returns the runner there and leaves no nether star behind.
		click(runner, Action.RIGHT_CLICK_AIR);
		assertEquals(RFTB.main.ama.volvercp, runner.inventory.items[0]);
		runner.move(at(340, 64, 0));
		click(runner, Action.LEFT_CLICK_AIR);
		assertEquals(at(330, 64, 0), runner.getLocation());
		assertEquals(0, count(runner, Material.NETHER_STAR));

		// With no checkpoint left, the void kills the runner and the beast is told.
		runner.move(at(330, -30, 0));
		assertTrue(runner.dead);
		assertTrue(beast().received.contains(Messages.muerecorredor.replace("%p%", runner.getName())));
		// Disabling the server removes the checkpoint label and hides the beast's boss bar.
		server.disable();
		assertFalse(world.entities.contains(tag));
		assertFalse(bar(beast()).visible);
	}

	/** Clicks with the held item; returns the last message it brought. */
	private static String click(StandInPlayer player, Action action) {
		// Clearing first means only this click's messages count, and a click that brings none
		// returns null.
		player.received.clear();
		player.interact(action, null);
		return player.received.isEmpty() ? null : last(player);
	}

	@Test
	public void deadPlayersRespawnAtTheLobbySpawnWithTheLobbyItems() {
		twoJoin(4);
		until(() -> forest.Cuenta == 2);
		StandInPlayer runner = runner();
		// Thirty damage kills the runner, who leaves the arena at death and, one tick later,
		// respawns at the lobby spawn with the lobby item and Money: 0 on the sidebar.
		runner.damage(30);
		assertTrue(runner.dead);
		assertFalse(forest.p.contains((Player) runner));
		server.tick(1);
		assertFalse(runner.dead);
		assertTrue(atLobbySpawn(runner));
		assertEquals(Lobbyitems.lobby, runner.inventory.items[0]);
		assertTrue(sidebar(runner).contains("Money: 0"));
	}
}
