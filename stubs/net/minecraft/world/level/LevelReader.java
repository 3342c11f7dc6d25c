// Plain stand-in for Minecraft's LevelReader, so the mod runs without the game.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
