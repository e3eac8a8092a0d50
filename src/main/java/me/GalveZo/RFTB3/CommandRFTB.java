/*
 * Handles the /rftb command, for players only, and dispatches on args[0] to join, leave or config.
 * Config subcommands need the RFTB.Mod permission or operator status. They branch again on args[1]
 * (arena or lobby) and then on args[2] (the setting). Each arena branch needs a name at args[3]
 * and checks it with existeArena before calling the matching ArenaManager method. All state lives
 * in the shared RFTB.main instance, mostly its ama manager, so the plugin must be enabled before
 * any command runs.
 */
package me.GalveZo.RFTB3;

import me.GalveZo.RFTB3.Arena.Arena;
import me.GalveZo.RFTB3.Configuration.Messages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRFTB implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders fall to the else branch, since every branch works on a Player.
		if (sender instanceof Player) {
			Player player = (Player) sender;

			if (args.length < 1) {
				player.sendMessage("Main command of run from the beast 3");
				return true;
			}

			if (args[0].equalsIgnoreCase("join")) {
				// A bare "/rftb join" only prints the name prompt; otherwise args[1] is passed
				// unchecked to EntrarAUnaArena.
				if (args.length == 1) {
					sender.sendMessage(Messages.writename);
				} else
					RFTB.main.ama.EntrarAUnaArena(player, args[1]);
			} else if (args[0].equalsIgnoreCase("leave")) {
				// A player already in a match leaves through their Arena's salir; anyone else is
				// sent back to the lobby spawn.
				if (RFTB.main.ama.estaJugando(player)) {
					Arena arena = RFTB.main.ama.getArena(player);
					arena.salir(player);
				} else {
					// If no lobby is set (spawn is null) or the teleport throws, the command ends
					// quietly and the lobby scoreboard and inventory are not applied.
					if (RFTB.main.ama.spawn == null)
						return true;
					try {
						player.teleport(RFTB.main.ama.spawn);
					} catch (Exception ex) {
						return true;
					}
					RFTB.main.ama.scoreboardLobby(player);
					RFTB.main.ama.inventarioLobby(player);
					return true;
				}
			} else if (args[0].equalsIgnoreCase("config")) {
				// Both the arena settings and the lobby setup pass through this check.
				if (!(player.hasPermission("RFTB.Mod") || player.isOp())) {
					sender.sendMessage(Messages.nopermisos);
					return true;
				}

				if (args.length == 1) {
					sender.sendMessage("/rftb config <arena/lobby>");
				} else if (args[1].equalsIgnoreCase("arena")) {
					if (args.length == 2) {
						sender.sendMessage("lobby, beast, runners, reload");
					} else if (args[2].equalsIgnoreCase("lobby")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						// Arena setters read the arena name from args[3]; for example "/rftb
						// config arena lobby Forest" gives args = [config, arena, lobby, Forest].
						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						// The lobby, runners and beast setters are passed the player itself, not
						// coordinates typed in the command.
						RFTB.main.ama.configLobby(arenaname, player);
						sender.sendMessage("Arena location set!");
					} else if (args[2].equalsIgnoreCase("runners")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						RFTB.main.ama.configSalida(arenaname, player);
						sender.sendMessage("Runners location set!");
					} else if (args[2].equalsIgnoreCase("beast")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						RFTB.main.ama.configBestia(arenaname, player);
						sender.sendMessage("Beast location set!");
					} else if (args[2].equalsIgnoreCase("minp")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						// The number comes from args[4]. A missing value throws
						// ArrayIndexOutOfBoundsException and a non-number throws
						// NumberFormatException, and both are caught to print usage. For example
						// "/rftb config arena minp Forest 4" sets 4, while "/rftb config arena
						// minp Forest" has only four args and shows usage.
						int n = 0;
						try {
							n = Integer.parseInt(args[4]);
						} catch (Exception e) {
							player.sendMessage(ChatColor.RED + "/rftb config arena minp <arena> <minp>");
							return true;
						}
						// Values below 2 are rejected; maxp uses the same floor, and neither value
						// is compared with the other.
						if (n < 2) {
							player.sendMessage("The min players can not be less than 2");
							return true;
						}
						RFTB.main.ama.configMinp(arenaname, n);
						sender.sendMessage("Min players set!");
					} else if (args[2].equalsIgnoreCase("maxp")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						int n = 0;
						try {
							n = Integer.parseInt(args[4]);
						} catch (Exception e) {
							player.sendMessage(ChatColor.RED + "/rftb config arena maxp <arena> <maxp>");
							return true;
						}
						if (n < 2) {
							player.sendMessage("The max players can not be less than 2");
							return true;
						}
						RFTB.main.ama.configMaxp(arenaname, n);
						sender.sendMessage("Max players set!");
					} else if (args[2].equalsIgnoreCase("worldtime")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						int n = 0;
						try {
							n = Integer.parseInt(args[4]);
						} catch (Exception e) {
							player.sendMessage(ChatColor.RED + "/rftb config arena setworldtime <arena> <worldtime>");
							return true;
						}
						// worldtime accepts 0 and up and time accepts 100 and up; neither has an
						// upper bound.
						if (n < 0) {
							player.sendMessage("The world time can not be less than 0");
							return true;
						}
						RFTB.main.ama.configWorldtime(arenaname, n);
						sender.sendMessage("World time set!");
					} else if (args[2].equalsIgnoreCase("time")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						int n = 0;
						try {
							n = Integer.parseInt(args[4]);
						} catch (Exception e) {
							player.sendMessage(ChatColor.RED + "/rftb config arena time <arena> <time>");
							return true;
						}
						if (n < 100) {
							player.sendMessage("The time can not be less than 100");
							return true;
						}
						RFTB.main.ama.configTime(arenaname, n);
						sender.sendMessage("Time set!");
					} else if (args[2].equalsIgnoreCase("create")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						// Create inverts the existence check and stops when the name is already
						// taken.
						if (RFTB.main.ama.existeArena(arenaname)) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						// The arena is added to the arenas list before Guardar writes the arenas
						// file, so if saving throws, the player sees an error but the new arena
						// stays in the list.
						Arena arena = new Arena(arenaname);
						RFTB.main.ama.crearConfig(arenaname);
						RFTB.main.ama.arenas.add(arena);
						try {
							RFTB.main.af.Guardar();
						} catch (Exception e) {
							player.sendMessage("ERROR :(");
							RFTB.log.info("" + e.getMessage());
							return true;
						}
						sender.sendMessage("Arena created!");
					} else if (args[2].equalsIgnoreCase("reload")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}
						String arenaname = args[3];

						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						// Reload and delete look the arena up by name and let the Arena object act
						// on itself.
						Arena arena = RFTB.main.ama.getArena(arenaname);
						arena.reload();
						sender.sendMessage("Arena reloaded!");
					} else if (args[2].equalsIgnoreCase("delete")) {
						if (args.length == 3) {
							sender.sendMessage(Messages.writename);
							return true;
						}

						String arenaname = args[3];
						if (!(RFTB.main.ama.existeArena(arenaname))) {
							sender.sendMessage(Messages.arenanotexist);
							return true;
						}
						Arena arena = RFTB.main.ama.getArena(arenaname);
						arena.borrarArena();
						sender.sendMessage("Arena deleted!");
					}
				} else if (args[1].equalsIgnoreCase("lobby")) {
					// The lobby spawn is stored in the main config under Spawn.* as the world
					// name, X, Y, Z, yaw and pitch.
					RFTB.main.config.conf.set("Spawn.World", player.getWorld().getName());
					RFTB.main.config.conf.set("Spawn.X", player.getLocation().getX());
					RFTB.main.config.conf.set("Spawn.Y", player.getLocation().getY());
					RFTB.main.config.conf.set("Spawn.Z", player.getLocation().getZ());
					RFTB.main.config.conf.set("Spawn.Yaw", player.getLocation().getYaw());
					RFTB.main.config.conf.set("Spawn.Pitch", player.getLocation().getPitch());
					try {
						RFTB.main.config.conf.save(RFTB.main.config.ArchivoConfig);
					} catch (Exception e) {
					}
					// ama.spawn is also updated in memory, so leave and the startup teleport use
					// the new point without reloading the config.
					RFTB.main.ama.spawn = player.getLocation();
					player.sendMessage("Lobby location set!");
				}

			}
			return false;
		} else {
			sender.sendMessage(ChatColor.RED + "You can not execute RFTB command from the console!");
			return true;
		}
	}
}
