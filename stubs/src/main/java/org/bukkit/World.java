// Stand-in of the Bukkit 1.12.2 API, not the real one: only the members that RFTB calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public interface World {
	String getName();

	Location getSpawnLocation();

	Block getBlockAt(int x, int y, int z);

	List<Entity> getEntities();

	<T extends Entity> T spawn(Location location, Class<T> clazz);

	FallingBlock spawnFallingBlock(Location location, Material material, byte data);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void setTime(long time);

	void setThundering(boolean thundering);

	void setStorm(boolean hasStorm);

	void setWeatherDuration(int duration);

	void setSpawnFlags(boolean allowMonsters, boolean allowAnimals);

	void setDifficulty(Difficulty difficulty);
}
