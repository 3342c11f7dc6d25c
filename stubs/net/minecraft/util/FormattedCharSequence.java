// Plain stand-in for Minecraft's FormattedCharSequence, so the mod runs without the game.
package net.minecraft.util;

public interface FormattedCharSequence {
}
