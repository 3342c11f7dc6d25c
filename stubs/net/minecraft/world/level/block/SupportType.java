// Plain stand-in for Minecraft's SupportType, so the mod runs without the game.
package net.minecraft.world.level.block;

/**
 * Minecraft also has RIGID; this stub has only FULL and CENTER.
 */
public enum SupportType {
    FULL, CENTER
}
