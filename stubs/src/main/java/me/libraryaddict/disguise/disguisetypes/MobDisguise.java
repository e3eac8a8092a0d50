// Stand-in of LibsDisguises, not the real one: only the members that RFTB calls; it records who wears what.
package me.libraryaddict.disguise.disguisetypes;

import me.libraryaddict.disguise.disguisetypes.watchers.LivingWatcher;

public class MobDisguise extends Disguise {
	public MobDisguise(DisguiseType disguiseType) {
		super(disguiseType, new LivingWatcher());
	}

	@Override
	public LivingWatcher getWatcher() {
		return (LivingWatcher) super.getWatcher();
	}
}
