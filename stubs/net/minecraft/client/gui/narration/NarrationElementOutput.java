// Plain stand-in for Minecraft's NarrationElementOutput, so the mod runs without the game. No narration.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
