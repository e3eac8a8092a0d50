// Stand-in of LibsDisguises, not the real one: only the members that RFTB calls; it records who wears what.
package me.libraryaddict.disguise.disguisetypes;

public class FlagWatcher {
	public String customName;
	public boolean customNameVisible;

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean display) {
		customNameVisible = display;
	}
}
