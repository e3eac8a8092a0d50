// Part of a small stand-in for a Bukkit 1.12.2 server, not a real server: it plays the server's part for RFTB.
package standin;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;

/** One block of a world; a chest holds 27 slots and a sign four lines. */
public class StandInBlock implements Block {
	private final StandInWorld world;
	private final int x, y, z;
	private Material type = Material.AIR;
	public byte data;
	public final String[] lines = { "", "", "", "" };
	public StandInInventory inventory;

	StandInBlock(StandInWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setType(Material type) {
		this.type = type;
		data = 0;
		Arrays.fill(lines, "");
		inventory = type == Material.CHEST ? new StandInInventory(27, "Chest") : null;
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public void setData(byte data) {
		this.data = data;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** A snapshot: a sign's lines go back to the block on update(). */
	@Override
	public BlockState getState() {
		if (type == Material.CHEST) {
			return new ChestState();
		}
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new SignState() : new State();
	}

	private class State implements BlockState {
		@Override
		public Location getLocation() {
			return StandInBlock.this.getLocation();
		}

		@Override
		public boolean update() {
			return true;
		}
	}

	private class SignState extends State implements Sign {
		private final String[] text = lines.clone();

		@Override
		public void setLine(int index, String line) {
			text[index] = line;
		}

		/**
		 * Writes the lines even if the block is no longer a sign; Bukkit's update() then writes
		 * nothing and returns false.
		 */
		@Override
		public boolean update() {
			System.arraycopy(text, 0, lines, 0, 4);
			return true;
		}
	}

	private class ChestState extends State implements Chest {
		@Override
		public Inventory getInventory() {
			return inventory;
		}
	}
}
