// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * A world of blocks and entities. Entities other than players are proxies of their interface that
 * keep what is set on them; a falling block lands one second after it is spawned.
 */
public class StandInWorld implements World {
	private final StandInServer server;
	private final String name;
	private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();
	/** The entities other than players. */
	public final List<Entity> entities = new ArrayList<Entity>();
	public long time;
	public boolean thundering, storm, allowMonsters = true, allowAnimals = true;
	public int weatherDuration;
	public Difficulty difficulty;

	public StandInWorld(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getSpawnLocation() {
		// The spawn is a fixed point in every world, unlike Bukkit, which returns the spawn stored
		// for the world.
		return new Location(this, 0.5, 64, 0.5);
	}

	@Override
	public StandInBlock getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new StandInBlock(this, x, y, z));
		}
		return blocks.get(key);
	}

	/** The players in this world, then the other entities. */
	@Override
	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<Entity>();
		for (StandInPlayer p : server.online) {
			if (p.getWorld() == this) {
				list.add(p);
			}
		}
		list.addAll(entities);
		return list;
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		Properties properties = new Properties();
		properties.values.put("Location", location.clone());
		properties.values.put("Born", server.currentTick);
		T entity = clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz }, properties));
		entities.add(entity);
		return entity;
	}

	@Override
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		FallingBlock block = spawn(location, FallingBlock.class);
		((Properties) Proxy.getInvocationHandler(block)).values.put("Material", material);
		return block;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	@Override
	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	@Override
	public void setStorm(boolean hasStorm) {
		storm = hasStorm;
	}

	@Override
	public void setWeatherDuration(int duration) {
		weatherDuration = duration;
	}

	@Override
	public void setSpawnFlags(boolean allowMonsters, boolean allowAnimals) {
		this.allowMonsters = allowMonsters;
		this.allowAnimals = allowAnimals;
	}

	@Override
	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = spawn(location, Item.class);
		((Properties) Proxy.getInvocationHandler(drop)).values.put("ItemStack", item.clone());
		return drop;
	}

	/** Falling blocks a second old land: EntityChangeBlockEvent, then the block, or an item if cancelled. */
	void tick() {
		for (Entity e : new ArrayList<Entity>(entities)) {
			Map<String, Object> values = e instanceof FallingBlock ? ((Properties) Proxy.getInvocationHandler(e)).values : null;
			// A falling block lands 20 ticks after it is spawned at the spot where it was spawned,
			// however high that is, unlike Bukkit, where it falls until it hits a block.
			if (values != null && server.currentTick - (Long) values.get("Born") >= 20) {
				Material material = (Material) values.get("Material");
				e.remove();
				if (server.callEvent(new EntityChangeBlockEvent(e, material)).isCancelled()) {
					dropItem(e.getLocation(), new ItemStack(material));
				} else {
					((StandInBlock) e.getLocation().getBlock()).setType(material);
				}
			}
		}
	}

	private class Properties implements InvocationHandler {
		final Map<String, Object> values = new HashMap<String, Object>();

		@Override
		public Object invoke(Object self, Method method, Object[] args) {
			String n = method.getName();
			if (n.equals("equals")) {
				return self == args[0];
			} else if (n.equals("hashCode")) {
				return System.identityHashCode(self);
			} else if (n.equals("toString")) {
				return self.getClass().getInterfaces()[0].getSimpleName() + values;
			} else if (n.equals("getWorld")) {
				return StandInWorld.this;
			} else if (n.equals("remove")) {
				entities.remove(self);
				return null;
			} else if (n.equals("teleport")) {
				values.put("Location", ((Location) args[0]).clone());
				return true;
			} else if (n.startsWith("set")) {
				values.put(n.substring(3), args[0]);
				return null;
			}
			Object value = values.get(n.substring(3));
			if (value instanceof Location) {
				return ((Location) value).clone();
			}
			if (value == null && method.getReturnType() == FireworkMeta.class) {
				return new ItemStack(Material.FIREWORK).getItemMeta();
			}
			return value;
		}
	}
}
