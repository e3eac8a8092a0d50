// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** A player: what it receives is kept, and what it does fires the events a server fires. */
public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private Location location;
	public final StandInInventory inventory = new StandInInventory(36, "container.inventory");
	/** The inventory open on top of the player's own, if any. */
	public StandInInventory open;
	public final List<String> received = new ArrayList<String>();
	public final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
	public final List<Map.Entry<String, byte[]>> pluginMessages = new ArrayList<Map.Entry<String, byte[]>>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public int foodLevel = 20, fireTicks, level;
	public float exp;
	public boolean flying, allowFlight, dead;
	public Location compassTarget;
	private Scoreboard scoreboard;
	private Player killer;
	private boolean gone;

	public StandInPlayer(StandInServer server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location.clone();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Player " + name;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		if (server.out != null) {
			server.out.println(name + ": " + message);
		}
	}

	@Override
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		for (String text : new String[] { title, subtitle }) {
			if (text != null && !text.isEmpty()) {
				sendMessage(text);
			}
		}
	}

	@Override
	public boolean isOp() {
		return server.ops.contains(name);
	}

	@Override
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission);
		// An unset permission follows op here; Bukkit uses the declared default, which may grant
		// everyone.
		return set != null ? set : isOp();
	}

	// ---- place

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	/** Fires PlayerTeleportEvent, whose getTo() is the very Location given. */
	@Override
	public boolean teleport(Location to) {
		// Cloned first, so changes a handler makes to getTo() are lost; Bukkit teleports to the
		// changed place.
		Location destination = to.clone();
		if (server.callEvent(new PlayerTeleportEvent(this, getLocation(), to)).isCancelled()) {
			return false;
		}
		location = destination;
		return true;
	}

	/** Walks to the place: the player stands there while PlayerMoveEvent runs, and back if cancelled. */
	public void move(Location to) {
		Location from = location;
		// Changes to getTo() by a handler are not applied, unlike Bukkit.
		location = to.clone();
		if (server.callEvent(new PlayerMoveEvent(this, from, to)).isCancelled()) {
			location = from;
		}
	}

	@Override
	public void remove() {
	}

	@Override
	public void setCompassTarget(Location loc) {
		compassTarget = loc;
	}

	// ---- health

	@Override
	public void setHealth(double health) {
		this.health = health;
	}

	@Override
	public void damage(double amount) {
		hurt(amount, null, DamageCause.CUSTOM);
	}

	/** Damage through the cancellable EntityDamageEvent; at 0 health the player dies. */
	public void hurt(double amount, Entity source, DamageCause cause) {
		if (dead || server.callEvent(new EntityDamageEvent(this, cause)).isCancelled()) {
			return;
		}
		if (source instanceof Player) {
			killer = (Player) source;
		}
		health = Math.max(0, health - amount);
		if (health > 0) {
			return;
		}
		dead = true;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		inventory.clear();
		// The exp a handler sets drops nothing here.
		PlayerDeathEvent event = server.callEvent(new PlayerDeathEvent(this, drops, 0, name + " died"));
		server.broadcast(event.getDeathMessage());
		for (ItemStack item : drops) {
			((StandInWorld) getWorld()).dropItem(location, item);
		}
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			/** Back to life at the main world's spawn; fires PlayerRespawnEvent. */
			@Override
			public void respawn() {
				if (dead) {
					dead = false;
					health = 20;
					killer = null;
					// Always the first world's spawn; Bukkit also weighs the bed and lets respawn
					// handlers choose.
					location = server.worlds.get(0).getSpawnLocation();
					server.callEvent(new PlayerRespawnEvent(StandInPlayer.this));
				}
			}
		};
	}

	@Override
	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	@Override
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	@Override
	public void setExp(float exp) {
		this.exp = exp;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public void setFlying(boolean value) {
		flying = value;
	}

	@Override
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/** No potion effect exists on this server. */
	@Override
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>();
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard != null ? scoreboard : server.mainScoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	// ---- inventories

	@Override
	public StandInInventory getInventory() {
		return inventory;
	}

	@Override
	public void updateInventory() {
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		// No cancellable InventoryOpenEvent fires here, unlike Bukkit.
		open = (StandInInventory) inventory;
		return new InventoryView() {
		};
	}

	@Override
	public void closeInventory() {
		if (open != null) {
			server.callEvent(new InventoryCloseEvent(this));
			open = null;
		}
	}

	/**
	 * Clicks a slot of the open inventory, or of the player's own when none is open. Unless
	 * cancelled, the stack leaves the slot: into the player's inventory from another one.
	 */
	public InventoryClickEvent click(int slot) {
		StandInInventory clicked = open != null ? open : inventory;
		ItemStack item = clicked.items[slot];
		InventoryClickEvent event = server.callEvent(new InventoryClickEvent(this, clicked, item));
		if (!event.isCancelled() && item != null && clicked.items[slot] == item) {
			clicked.items[slot] = null;
			if (clicked != inventory) {
				inventory.addItem(item);
			}
		}
		return event;
	}

	/** Clicks with the item in hand; an uncancelled right click on a chest opens it. */
	public PlayerInteractEvent interact(Action action, Block block) {
		ItemStack hand = inventory.getItemInMainHand();
		PlayerInteractEvent event = server.callEvent(new PlayerInteractEvent(this, action, hand.getType() == Material.AIR ? null : hand, block));
		if (!event.isCancelled() && action == Action.RIGHT_CLICK_BLOCK && block.getType() == Material.CHEST) {
			openInventory(((Chest) block.getState()).getInventory());
		}
		return event;
	}

	public void drop() {
		ItemStack hand = inventory.getItemInMainHand();
		if (hand.getType() != Material.AIR && !server.callEvent(new PlayerDropItemEvent(this)).isCancelled()) {
			inventory.setItemInMainHand(null);
			((StandInWorld) getWorld()).dropItem(location, hand);
		}
	}

	// ---- blocks

	/** The block is placed while BlockPlaceEvent runs, and taken back if cancelled. */
	public void place(Block block, Material type) {
		StandInBlock placed = (StandInBlock) block;
		Material before = placed.getType();
		placed.setType(type);
		if (server.callEvent(new BlockPlaceEvent(block, this)).isCancelled()) {
			placed.setType(before);
		}
	}

	public void breakBlock(Block block) {
		if (!server.callEvent(new BlockBreakEvent(block, this)).isCancelled()) {
			((StandInBlock) block).setType(Material.AIR);
		}
	}

	/** Writes a sign: its lines are written to the sign after the SignChangeEvent handlers. */
	public void writeSign(Block sign, String... lines) {
		SignChangeEvent event = server.callEvent(new SignChangeEvent(sign, this, lines.clone()));
		if (!event.isCancelled()) {
			for (int i = 0; i < 4; i++) {
				((StandInBlock) sign).lines[i] = event.getLine(i);
			}
		}
	}

	// ---- talk and leave

	/** A text that starts with '/' is a command, which PlayerCommandPreprocessEvent may cancel. */
	@Override
	public void chat(String msg) {
		if (!msg.startsWith("/")) {
			// Plain chat fires no chat event, so no handler can change or cancel it.
			server.broadcast("<" + name + "> " + msg);
			return;
		}
		PlayerCommandPreprocessEvent event = server.callEvent(new PlayerCommandPreprocessEvent(this, msg));
		if (!event.isCancelled()) {
			server.dispatchCommand(this, event.getMessage().substring(1));
		}
	}

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.channels.contains(channel)) {
			throw new IllegalArgumentException("Attempted to send on an unregistered channel " + channel);
		}
		pluginMessages.add(new AbstractMap.SimpleEntry<String, byte[]>(channel, message));
	}

	/** Leaves the server: PlayerQuitEvent runs while the player is still online. */
	public void quit() {
		if (gone) {
			return;
		}
		gone = true;
		PlayerQuitEvent event = server.callEvent(new PlayerQuitEvent(this, "\u00A7e" + name + " left the game"));
		server.online.remove(this);
		server.broadcast(event.getQuitMessage());
	}

	@Override
	public void kickPlayer(String message) {
		// No PlayerKickEvent fires here; in Bukkit it comes first and may cancel the kick.
		quit();
	}
}
