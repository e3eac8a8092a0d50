// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.scoreboard;

public interface Scoreboard {
	/** Refuses a name already registered with IllegalArgumentException. */
	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(DisplaySlot slot);

	Team registerNewTeam(String name);

	Team getTeam(String teamName);
}
