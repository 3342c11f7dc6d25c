// Plain stand-in for Minecraft's TooltipFlag, so the mod runs without the game.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
