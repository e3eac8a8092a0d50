// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandInScoreboard implements Scoreboard {
	public final Map<String, StandInObjective> objectives = new HashMap<String, StandInObjective>();
	public final Map<DisplaySlot, StandInObjective> slots = new HashMap<DisplaySlot, StandInObjective>();
	public final Map<String, StandInTeam> teams = new HashMap<String, StandInTeam>();

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		// The criteria argument is ignored here, while Bukkit keeps it for the objective's
		// getCriteria.
		objectives.put(name, new StandInObjective(name));
		return objectives.get(name);
	}

	@Override
	public StandInObjective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	@Override
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		teams.put(name, new StandInTeam());
		return teams.get(name);
	}

	@Override
	public StandInTeam getTeam(String teamName) {
		return teams.get(teamName);
	}

	public class StandInObjective implements Objective {
		private final String name;
		public String displayName;
		/** The entries in the order first scored, with their scores. */
		public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		StandInObjective(String name) {
			this.name = name;
		}

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			slots.values().remove(this);
			if (slot != null) {
				slots.put(slot, this);
			}
		}

		@Override
		public Score getScore(final String entry) {
			return score -> scores.put(entry, score);
		}

		@Override
		public void unregister() {
			if (objectives.remove(name) == null) {
				throw new IllegalStateException("Unregistered scoreboard component");
			}
			slots.values().remove(this);
		}
	}

	public class StandInTeam implements Team {
		public final Set<String> entries = new LinkedHashSet<String>();
		public String prefix = "", suffix = "";
		public boolean allowFriendlyFire = true;
		public final Map<Option, OptionStatus> options = new HashMap<Option, OptionStatus>();

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}

		@Override
		public void setAllowFriendlyFire(boolean enabled) {
			allowFriendlyFire = enabled;
		}

		@Override
		public void setOption(Option option, OptionStatus status) {
			options.put(option, status);
		}

		@Override
		public void addPlayer(OfflinePlayer player) {
			for (StandInTeam team : teams.values()) {
				team.entries.remove(player.getName());
			}
			entries.add(player.getName());
		}
	}
}
