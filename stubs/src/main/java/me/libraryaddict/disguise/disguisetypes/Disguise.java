// Stand-in of LibsDisguises, not the real one: only the members that RFTB calls; it records who wears what.
package me.libraryaddict.disguise.disguisetypes;

public abstract class Disguise {
	public final DisguiseType type;
	private final FlagWatcher watcher;

	protected Disguise(DisguiseType type, FlagWatcher watcher) {
		this.type = type;
		this.watcher = watcher;
	}

	public FlagWatcher getWatcher() {
		return watcher;
	}
}
