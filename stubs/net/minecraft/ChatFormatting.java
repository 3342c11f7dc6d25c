// Plain stand-in for Minecraft's ChatFormatting, so the mod runs without the game.
package net.minecraft;

/**
 * Only seven colours, unlike Minecraft's full set with formatting codes.
 */
public enum ChatFormatting {
    GRAY, DARK_GRAY, GOLD, AQUA, YELLOW, GREEN, RED
}
