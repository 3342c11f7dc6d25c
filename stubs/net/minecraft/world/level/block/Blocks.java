// Plain stand-in for Minecraft's Blocks, so the mod runs without the game: air and stone only.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.of()) {
        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            // A zero-size box stands in for the empty shape Minecraft gives air.
            return Block.box(0, 0, 0, 0, 0, 0);
        }
    };
    public static final Block STONE = new Block(BlockBehaviour.Properties.of().sound(SoundType.STONE));

    private Blocks() {
    }
}
