/*
 * Checks the listeners that guard play and the lobby: which commands are blocked, when damage
 * counts, who may build, what can be dropped or moved, how arena chests open, and the wrappers
 * around PlayerPoints. Inside an arena most of these rules depend on the game phase, so the tests
 * step the server with until to jugando, a chosen bestia or Cuenta 2 before acting.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.StandInBlock;
import standin.StandInPlayer;

/** Job 20: the rules while playing; job 22: the economy (PlayerPoints here, Vault in VaultTest). */
public class RulesTest extends ServerTestBase {

	private Arena forest;
	private StandInPlayer alice, bob;

	private void twoJoin() {
		forest = forest(2, 4, 120);
		alice = server.player("Alice");
		bob = server.player("Bob");
		alice.chat("/rftb join Forest");
		bob.chat("/rftb join Forest");
	}

	@Test
	public void onlyAllowedCommandsRunWhilePlaying() {
		twoJoin();
		// Before jugando the command reaches the server's unknown-command reply. While playing,
		// the plug-in denies /spawn, lets /lobby through to a server that has no such command, and
		// still runs /rftb leave.
		assertEquals("Unknown command. Type \"/help\" for help.", run(alice, "/spawn").get(0));
		until(() -> forest.jugando);
		assertEquals(Messages.denycommand, run(alice, "/spawn").get(0));
		assertEquals("Unknown command. Type \"/help\" for help.", run(alice, "/lobby").get(0));
		alice.chat("/rftb leave");
		assertNull(RFTB.main.ama.getArena(alice));
	}

	@Test
	public void damageCountsOnlyForReleasedPlayersAndNeverFromFalls() {
		StandInPlayer carl = server.player("Carl");
		// A player in no arena takes no damage, so health stays at 20.
		carl.damage(5);
		assertEquals(20, carl.health, 0);
		twoJoin();
		until(() -> forest.bestia != null);
		// In the arena, damage does nothing until Cuenta 2; even after that a fall costs nothing,
		// while other damage takes health from 20 to 15.
		alice.damage(5);
		assertEquals(20, alice.health, 0);
		until(() -> forest.Cuenta == 2);
		alice.hurt(5, null, DamageCause.FALL);
		assertEquals(20, alice.health, 0);
		alice.damage(5);
		assertEquals(15, alice.health, 0);
	}

	@Test
	public void theBeastCannotBeHurtBeforeItIsReleased() {
		twoJoin();
		until(() -> forest.jugando);
		// Clearing invencible by hand shows that, while jugando is on and before its release, the
		// beast stays unhurt even without that flag.
		forest.invencible = false;
		StandInPlayer beast = (StandInPlayer) forest.bestia;
		beast.damage(5);
		assertEquals(20, beast.health, 0);
	}

	@Test
	public void blocksAreKeptByPermission() {
		StandInBlock block = world.getBlockAt(3, 64, 3);
		block.setType(Material.STONE);
		StandInPlayer carl = server.player("Carl");
		// Without permission, the break and the place are both undone; RFTB.Admin is enough to
		// place, and with RFTB.Build added the break goes through too.
		carl.breakBlock(block);
		carl.place(world.getBlockAt(3, 65, 3), Material.STONE);
		assertEquals(Material.STONE, block.getType());
		assertEquals(Material.AIR, world.getBlockAt(3, 65, 3).getType());
		carl.permissions.put("RFTB.Admin", true);
		carl.place(world.getBlockAt(3, 65, 3), Material.STONE);
		assertEquals(Material.STONE, world.getBlockAt(3, 65, 3).getType());
		carl.permissions.put("RFTB.Build", true);
		carl.breakBlock(block);
		assertEquals(Material.AIR, block.getType());

		block.setType(Material.STONE);
		twoJoin();
		// Inside an arena even an operator can neither break nor place blocks.
		server.ops.add("Alice");
		alice.breakBlock(block);
		alice.place(world.getBlockAt(4, 64, 4), Material.STONE);
		assertEquals(Material.STONE, block.getType());
		assertEquals(Material.AIR, world.getBlockAt(4, 64, 4).getType());
	}

	@Test
	public void itemsAreNotDroppedOrMovedOutsideCreative() {
		StandInPlayer carl = server.player("Carl");
		// Outside creative, the drop and the inventory click are cancelled and the lobby item
		// stays in slot 0; in creative both go through, and the dropped item leaves slot 0 empty.
		carl.drop();
		assertEquals(Lobbyitems.lobby, carl.inventory.items[0]);
		assertTrue(carl.click(0).isCancelled());
		assertEquals(Lobbyitems.lobby, carl.inventory.items[0]);
		carl.gameMode = GameMode.CREATIVE;
		assertFalse(carl.click(1).isCancelled());
		carl.drop();
		assertNull(carl.inventory.items[0]);
	}

	@Test
	public void arenaChestsOpenAsTheArenasOwnCopy() {
		// The chest at x 310 holds 3 iron ingots; a player in the arena opens an inventory that is
		// not the block's own.
		StandInBlock chest = world.getBlockAt(310, 64, 0);
		chest.setType(Material.CHEST);
		chest.inventory.setItem(0, new ItemStack(Material.IRON_INGOT, 3));
		twoJoin();
		alice.interact(Action.RIGHT_CLICK_BLOCK, chest);
		assertNotEquals(chest.inventory, alice.open);
		// Clicking slot 0 of the copy puts the 3 ingots at index 2 of Alice's inventory.
		alice.click(0);
		assertEquals(3, alice.inventory.getContents()[2].getAmount());
		// Bob opens the same copy, already emptied, while the block's own chest still holds the 3
		// ingots.
		bob.interact(Action.RIGHT_CLICK_BLOCK, chest);
		assertEquals(alice.open, bob.open);
		assertNull(bob.open.items[0]);
		assertEquals(new ItemStack(Material.IRON_INGOT, 3), chest.inventory.items[0]);

		StandInPlayer carl = server.player("Carl");
		// Carl, who is in no arena, opens nothing, while the admin holding hotbar slot 2 opens the
		// block's own inventory.
		carl.interact(Action.RIGHT_CLICK_BLOCK, chest);
		assertNull(carl.open);
		StandInPlayer admin = admin();
		admin.inventory.held = 2;
		admin.interact(Action.RIGHT_CLICK_BLOCK, chest);
		assertEquals(chest.inventory, admin.open);
	}

	@Test
	public void pointsGoThroughPlayerPointsAndShowOnTheLobbyScoreboard() {
		StandInPlayer carl = server.player("Carl");
		// 60 - 25 + 5 = 40 points, read back from PlayerPoints; leave redraws the lobby
		// scoreboard, which then shows Money: 40.
		points.getAPI().give("Carl", 60);
		me.GalveZo.RFTB3.Economy.Points.quitarPuntos(carl, 25);
		me.GalveZo.RFTB3.Economy.Points.darPuntos(carl, 5);
		assertEquals(40, points.getAPI().look("Carl"));
		carl.chat("/rftb leave");
		assertTrue(sidebar(carl).contains("Money: 40"));
	}
}
