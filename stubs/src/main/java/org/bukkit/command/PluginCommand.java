// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** An executor that answers false makes the sender see the usage, "/" and the name. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!executor.onCommand(sender, this, commandLabel, args)) {
			// Bukkit's usage shows the command label; this uses the name.
			sender.sendMessage("/" + getName());
		}
		return true;
	}
}
