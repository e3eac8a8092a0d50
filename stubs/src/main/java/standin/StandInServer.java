// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server with its worlds, players, plug-ins, listeners, commands and a tick-driven scheduler.
 * Exceptions thrown by listeners, tasks and commands are printed and kept in errors, as a server
 * logs them and goes on.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler, Messenger, ServicesManager, ScoreboardManager {
	public final List<StandInWorld> worlds = new ArrayList<StandInWorld>();
	public final List<StandInPlayer> online = new ArrayList<StandInPlayer>();
	public final Set<String> ops = new HashSet<String>();
	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final Set<String> channels = new HashSet<String>();
	public final List<Throwable> errors = new ArrayList<Throwable>();
	public final StandInScoreboard mainScoreboard = new StandInScoreboard();
	public final List<StandInBossBar> bossBars = new ArrayList<StandInBossBar>();
	/** Where every chat message and title a player receives is printed, if set. */
	public PrintStream out;
	public long currentTick;
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Task> tasks = new ArrayList<Task>();
	private int lastTaskId;
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

	public StandInServer(String... worldNames) {
		for (String name : worldNames) {
			worlds.add(new StandInWorld(this, name));
		}
		Bukkit.setServer(this);
	}

	public void fail(Throwable t) {
		errors.add(t);
		t.printStackTrace();
	}

	// ---- plug-ins

	public JavaPlugin enable(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
		// Only onEnable is called, never onLoad, which a Bukkit server calls on each plug-in
		// before enabling it.
		plugin.onEnable();
		return plugin;
	}

	/** Loads the plug-in that plugin.yml on the class path names, as a server does, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object dependency : (List<Object>) yml.getOrDefault("depend", Collections.emptyList())) {
			if (!plugins.containsKey(dependency)) {
				throw new IllegalStateException("Unknown dependency " + dependency);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(command.toLowerCase(Locale.ENGLISH), new PluginCommand(command, plugin));
		}
		return enable(String.valueOf(yml.get("name")), plugin);
	}

	public void disable() {
		List<JavaPlugin> list = new ArrayList<JavaPlugin>(plugins.values());
		Collections.reverse(list);
		// Plug-ins stay in the plugins map after onDisable, so isPluginEnabled and getPlugin still
		// report them, unlike Bukkit, where a disabled plug-in is no longer enabled.
		for (JavaPlugin plugin : list) {
			plugin.onDisable();
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		return plugins.containsKey(name);
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		// Only one provider is kept per service class, and the last one registered replaces any
		// earlier one whatever its priority, unlike Bukkit, which keeps every provider and has
		// getRegistration return the one of highest priority.
		services.put(service, new RegisteredServiceProvider<T>(service, provider, priority, plugin));
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	@Override
	public Messenger getMessenger() {
		return this;
	}

	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		channels.add(channel);
	}

	// ---- events

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null) {
				m.setAccessible(true);
				// The ignoreCancelled setting of the annotation is not kept, so a handler that
				// sets it still runs on a cancelled event, unlike Bukkit, which skips it.
				handlers.add(new Object[] { listener, m, h.priority() });
			}
		}
		handlers.sort((a, b) -> ((EventPriority) a[2]).compareTo((EventPriority) b[2]));
	}

	/**
	 * Runs the handlers of the event's own class (each event class has its own handler list, so a
	 * PlayerMoveEvent handler does not get a PlayerTeleportEvent), by priority, cancelled or not.
	 */
	public <T extends Event> T callEvent(T event) {
		for (Object[] h : new ArrayList<Object[]>(handlers)) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0] == event.getClass()) {
				try {
					m.invoke(h[0], event);
				} catch (InvocationTargetException e) {
					fail(e.getCause());
				} catch (IllegalAccessException e) {
					fail(e);
				}
			}
		}
		return event;
	}

	// ---- scheduler

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(currentTick + Math.max(1, delay), period, task));
		return ++lastTaskId;
	}

	private static final class Task {
		long at;
		final long period;
		final Runnable run;

		Task(long at, long period, Runnable run) {
			this.at = at;
			this.period = period;
			this.run = run;
		}
	}

	/** Runs n server ticks, 20 a second: the tasks due, then the worlds. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			for (Task t : new ArrayList<Task>(tasks)) {
				if (t.at <= currentTick) {
					if (t.period > 0) {
						t.at += t.period;
					} else {
						tasks.remove(t);
					}
					try {
						t.run.run();
					} catch (RuntimeException e) {
						fail(e);
					}
				}
			}
			for (StandInWorld w : worlds) {
				w.tick();
			}
		}
	}

	// ---- players and worlds

	/** The online player of that name, joining the server first, events included, if not online. */
	public StandInPlayer player(String name) {
		for (StandInPlayer p : online) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		StandInPlayer p = new StandInPlayer(this, name, worlds.get(0).getSpawnLocation());
		online.add(p);
		broadcast(callEvent(new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game")).getJoinMessage());
		return p;
	}

	public void broadcast(String message) {
		if (message == null) {
			return;
		}
		for (StandInPlayer p : new ArrayList<StandInPlayer>(online)) {
			p.sendMessage(message);
		}
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<StandInPlayer>(online);
	}

	/** Like a server, throws NullPointerException for a null name. */
	@Override
	public World getWorld(String name) {
		for (StandInWorld w : worlds) {
			if (w.getName().toLowerCase(Locale.ENGLISH).equals(name.toLowerCase(Locale.ENGLISH))) {
				return w;
			}
		}
		return null;
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return this;
	}

	@Override
	public Scoreboard getNewScoreboard() {
		return new StandInScoreboard();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size) {
		return createInventory(owner, size, "Chest");
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The size is not checked, unlike Bukkit, which rejects a chest inventory whose size is
		// not a multiple of 9, and the owner is ignored.
		return new StandInInventory(size, title);
	}

	@Override
	public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		// The flags are ignored, unlike Bukkit, where they are set on the new bar.
		bossBars.add(new StandInBossBar(title, color, style));
		return bossBars.get(bossBars.size() - 1);
	}

	// ---- commands

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ENGLISH));
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			fail(e);
			sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
			return false;
		}
	}
}
