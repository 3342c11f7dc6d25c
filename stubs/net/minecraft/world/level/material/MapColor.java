// Plain stand-in for Minecraft's MapColor, so the mod runs without the game.
package net.minecraft.world.level.material;

public enum MapColor {
    WOOD, METAL, TERRACOTTA_ORANGE, CLAY
}
