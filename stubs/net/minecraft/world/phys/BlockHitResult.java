// Plain stand-in for Minecraft's BlockHitResult, so the mod runs without the game: only the block that was hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos pos) {
    public BlockPos getBlockPos() {
        return pos;
    }
}
