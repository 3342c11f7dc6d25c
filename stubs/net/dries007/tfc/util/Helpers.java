// Plain stand-in for TFC's Helpers, so the mod runs without TFC.
package net.dries007.tfc.util;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class Helpers {
    private Helpers() {
    }

    /**
     * Volume and pitch are fixed at 1 here, while TFC takes them from the block's sound type.
     */
    public static void playPlaceSound(Player player, Level level, BlockPos pos, BlockState state) {
        level.playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, state.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
