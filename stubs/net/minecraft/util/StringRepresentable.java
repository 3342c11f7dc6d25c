// Plain stand-in for Minecraft's StringRepresentable, so the mod runs without the game.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
