/*
 * Exercises the lobby features through clicks: join signs written with [RFTB], the map selector,
 * the skins and skills shops paid for with PlayerPoints or taken by rank, and lobby items that
 * send a BungeeCord message or run a command. The slot numbers are the plug-in's menu layout, so
 * moving an item in a menu means changing the click index here. Skins bought in the lobby are then
 * checked as LibsDisguises disguises worn once a game releases each side.
 */
package me.GalveZo.RFTB3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Lobbyitems;
import me.GalveZo.RFTB3.Configuration.Messages;
import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

import standin.StandInBlock;
import standin.StandInPlayer;

/** Jobs 16 to 19 and 21: join signs, the map selector, the shops and the lobby item actions. */
public class ShopTest extends ServerTestBase {

	/** Right-clicks the air with the item of that hotbar slot. */
	private static void use(StandInPlayer player, int slot) {
		// held chooses which hotbar item the right click uses.
		player.inventory.held = slot;
		player.interact(Action.RIGHT_CLICK_AIR, null);
	}

	@Test
	public void joinSignsRegisterShowTheArenaJoinAndAreDeletedByBreaking() {
		Arena forest = forest(2, 4, 120);
		StandInBlock sign = world.getBlockAt(5, 64, 5), glass = world.getBlockAt(6, 64, 5);
		// A sign with [RFTB] and an arena name is registered; a tick later it shows the name,
		// players/maxp, the status and "Click to Join", and the stained glass next to it gets data
		// 5.
		sign.setType(Material.SIGN_POST);
		glass.setType(Material.STAINED_GLASS);
		StandInPlayer admin = admin();
		admin.writeSign(sign, "[RFTB]", "Forest", "", "");
		server.tick(1);
		assertArrayEquals(new String[] { "Forest", "0/4", Messages.stesp, "Click to Join" }, sign.lines);
		assertEquals(5, glass.data);
		// Signs are saved as a count plus one numbered section per sign, starting at 1.
		assertEquals(1, file("Arenas/Forest.yml").getInt("SignsNumber"));
		assertEquals(5, file("Arenas/Forest.yml").getInt("Signs.1.X"));

		StandInPlayer bob = server.player("Bob");
		bob.inventory.held = 2;
		// Right-clicking the sign joins Forest, and the second line updates to 1/4.
		bob.interact(Action.RIGHT_CLICK_BLOCK, sign);
		assertTrue(forest.p.contains(bob));
		assertEquals("1/4", sign.lines[1]);
		bob.chat("/rftb leave");

		// Each reload, as after every game, reads the sign list anew.
		admin.chat("/rftb config arena reload Forest");
		// Two reloads in a row must not duplicate the sign, so the list still holds exactly one.
		admin.chat("/rftb config arena reload Forest");
		assertEquals(1, forest.carteles.size());
		admin.received.clear();
		// Breaking a registered sign unregisters it and sets the saved count back to 0.
		admin.breakBlock(sign);
		assertEquals(Messages.signdeleted, admin.received.get(0));
		assertTrue(forest.carteles.isEmpty());
		assertEquals(0, file("Arenas/Forest.yml").getInt("SignsNumber"));

		sign.setType(Material.SIGN_POST);
		// An unknown arena gives arenanotexist and an unconfigured one gives primeroconfig; Carl,
		// who has no permission, registers nothing.
		admin.writeSign(sign, "[RFTB]", "Nowhere", "", "");
		assertEquals(Messages.arenanotexist, last(admin));
		admin.chat("/rftb config arena create Desert");
		admin.writeSign(sign, "[RFTB]", "Desert", "", "");
		assertEquals(Messages.primeroconfig, last(admin));
		server.player("Carl").writeSign(sign, "[RFTB]", "Forest", "", "");
		assertTrue(forest.carteles.isEmpty());
	}

	@Test
	public void theMapSelectorShowsTheArenasAndJoinsOrLeaves() {
		Arena forest = forest(2, 4, 120);
		StandInPlayer alice = server.player("Alice");
		// Slot 5 opens a menu titled like the maps item; its first pane, with durability 5, stands
		// for Forest, and the skull at 26 leaves the arena.
		use(alice, 5);
		assertEquals(Lobbyitems.maps.getItemMeta().getDisplayName(), alice.open.getTitle());
		assertEquals(Material.STAINED_GLASS_PANE, alice.open.items[0].getType());
		assertEquals(5, alice.open.items[0].getDurability());
		assertEquals(Material.SKULL_ITEM, alice.open.items[26].getType());
		alice.click(0);
		assertTrue(forest.p.contains(alice));
		alice.click(26);
		assertFalse(forest.p.contains(alice));
		assertTrue(atLobbySpawn(alice));
	}

	/** Opens the shop with the lobby book, then the skins shop with its skull. */
	private void openSkins(StandInPlayer player) {
		// Slot 1 opens the shop, and its slot 11 opens the skins shop.
		use(player, 1);
		assertEquals(Lobbyitems.shop.getItemMeta().getDisplayName(), player.open.getTitle());
		player.click(11);
		assertEquals(RFTB.main.tiendabestia.tienda.getTitle(), player.open.getTitle());
	}

	/** Opens the skills shop with the shop's feather and clicks the beast pass. */
	private String buyBeastPass(StandInPlayer player) {
		use(player, 1);
		// Slot 13 of the shop opens the skills shop, where slot 0 is the beast pass; the last
		// message is returned so callers can compare it.
		player.click(13);
		assertEquals(RFTB.main.kits.tienda.getTitle(), player.open.getTitle());
		player.click(0);
		return last(player);
	}

	@Test
	public void skinsAreBoughtWithCoinsOrTakenByRank() {
		StandInPlayer alice = server.player("Alice"), bob = server.player("Bob");
		points.getAPI().give("Alice", 150);
		points.getAPI().give("Bob", 20);
		openSkins(alice);
		// Slot 18 sets the Creeper skin and takes 100 points, 150 - 100 = 50, which the sidebar
		// shows too; Bob with 20 can afford neither that nor the pass, and nothing of his changes.
		alice.click(18);
		assertEquals("Creeper", RFTB.main.ama.beastskin.get(alice));
		assertEquals(50, points.getAPI().look("Alice"));
		assertTrue(sidebar(alice).contains("Money: 50"));
		openSkins(bob);
		bob.click(18);
		assertEquals(Messages.notenoughmoney, last(bob));
		assertNull(RFTB.main.ama.beastskin.get(bob));
		assertEquals(20, points.getAPI().look("Bob"));
		assertEquals(Messages.notenoughmoney, buyBeastPass(bob));
		assertFalse(RFTB.main.kits.tienepasebestia.containsKey(bob));

		// With RFTB.VIP2, slot 27 sets Pigman without any points being taken; slot 36 is refused
		// with nopermisos, and Pigman is kept.
		bob.permissions.put("RFTB.VIP2", true);
		openSkins(bob);
		bob.click(27);
		assertEquals("Pigman", RFTB.main.ama.beastskin.get(bob));
		assertEquals(20, points.getAPI().look("Bob"));
		bob.click(36);
		assertEquals(Messages.nopermisos, last(bob));
		assertEquals("Pigman", RFTB.main.ama.beastskin.get(bob));

		// With RFTB.VIP1 added, slot 33 sets the Cow runner skin, and clicking slots 20 and 26
		// leaves both skins cleared.
		bob.permissions.put("RFTB.VIP1", true);
		openSkins(bob);
		bob.click(33);
		assertEquals("Cow", RFTB.main.ama.runnerskin.get(bob));
		bob.click(20);
		bob.click(26);
		assertNull(RFTB.main.ama.beastskin.get(bob));
		assertNull(RFTB.main.ama.runnerskin.get(bob));
	}

	@Test
	public void theBeastPassMakesItsHolderTheBeastAndSkinsAreWornOnceReleased() {
		Arena forest = forest(2, 4, 120);
		StandInPlayer alice = server.player("Alice"), bob = server.player("Bob");
		points.getAPI().give("Alice", 150);
		openSkins(alice);
		alice.click(18);
		// Alice has 50 left after the skin; holding the pass makes her the beast, Bob is told so,
		// and her points read 0 by then.
		assertEquals(Messages.buypaseb, buyBeastPass(alice));
		assertTrue(RFTB.main.kits.tienepasebestia.containsKey(alice));
		bob.permissions.put("RFTB.VIP1", true);
		openSkins(bob);
		bob.click(33);

		alice.chat("/rftb join Forest");
		bob.chat("/rftb join Forest");
		until(() -> forest.bestia != null);
		assertEquals(alice, forest.bestia);
		assertEquals(0, points.getAPI().look("Alice"));
		assertTrue(bob.received.contains(Messages.paseb.replace("%b%", "Alice")));
		until(() -> forest.jugando);
		// The runner's disguise goes on when jugando starts and is named after the player; the
		// beast's waits for Cuenta 2, and the stored beast skin is then removed from the map.
		assertEquals(DisguiseType.COW, DisguiseAPI.worn.get(bob).type);
		assertEquals("Bob", DisguiseAPI.worn.get(bob).getWatcher().customName);
		assertFalse(DisguiseAPI.worn.containsKey(alice));
		until(() -> forest.Cuenta == 2);
		assertEquals(DisguiseType.CREEPER, DisguiseAPI.worn.get(alice).type);
		assertNull(RFTB.main.ama.beastskin.get(alice));

		// Killing the beast takes its disguise off within 3 ticks, and the runner's is gone by the
		// end of the game.
		alice.hurt(30, bob, DamageCause.ENTITY_ATTACK);
		server.tick(3);
		assertFalse(DisguiseAPI.worn.containsKey(alice));
		server.tick(300);
		assertFalse(DisguiseAPI.worn.containsKey(bob));
	}

	@Test
	public void lobbyItemsSendToAServerOrRunTheirCommand() throws Exception {
		StandInPlayer alice = server.player("Alice");
		// Slot 8 sends a BungeeCord Connect message for the server "Lobby", read back with readUTF
		// in the order it was written.
		use(alice, 8);
		Map.Entry<String, byte[]> message = alice.pluginMessages.get(0);
		assertEquals("BungeeCord", message.getKey());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message.getValue()));
		assertEquals("Connect", in.readUTF());
		assertEquals("Lobby", in.readUTF());

		List<String> ran = new ArrayList<String>();
		// A command registered with an executor records who ran it, showing that slot 0 runs
		// /lobbies as the player.
		PluginCommand lobbies = new PluginCommand("lobbies", null);
		lobbies.setExecutor((sender, command, label, args) -> ran.add(((StandInPlayer) sender).getName()));
		server.commands.put("lobbies", lobbies);
		use(alice, 0);
		assertEquals("Alice", ran.get(0));
	}
}
