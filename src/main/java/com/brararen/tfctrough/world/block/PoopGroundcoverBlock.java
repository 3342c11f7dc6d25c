/*
 * Models a ground pile whose COUNT state, from 1 to 9, grows when the player uses the block's own
 * item on it in the main hand. Each use raises COUNT by one only if the larger state can still
 * survive. It then plays the place sound and takes one item, unless the player is in creative
 * mode. Survival and the outline shape both read COUNT: a single piece rests on a center support,
 * larger piles need a full top face, and the shape comes from a table of centered boxes that widen
 * and rise with the count.
 */
package com.brararen.tfctrough.world.block;

import net.dries007.tfc.common.blocks.ExtendedProperties;
import net.dries007.tfc.common.blocks.GroundcoverBlock;
import net.dries007.tfc.util.Helpers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SupportType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PoopGroundcoverBlock extends GroundcoverBlock {
    /**
     * The property range of 1 to 9 matches MAX_COUNT and the nine entries of SHAPES, so COUNT
     * minus one is always a valid index.
     */
    public static final IntegerProperty COUNT = IntegerProperty.create("count", 1, 9);
    public static final int MAX_COUNT = 9;

    /**
     * Each box is centered on the block: for count 1, size 5 gives min (16 - 5) / 2 = 5.5 and max
     * 10.5, two pixels high, while count 9 spans 1.5 to 14.5 and is six high.
     */
    private static final VoxelShape[] SHAPES = new VoxelShape[] {
        centeredShape(5.0D, 2.0D),  // count 1
        centeredShape(6.0D, 2.0D),  // count 2
        centeredShape(7.0D, 3.0D),  // count 3
        centeredShape(8.0D, 3.0D),  // count 4
        centeredShape(9.0D, 4.0D),  // count 5
        centeredShape(10.0D, 4.0D), // count 6
        centeredShape(11.0D, 5.0D), // count 7
        centeredShape(12.0D, 5.0D), // count 8
        centeredShape(13.0D, 6.0D)  // count 9
    };

    public PoopGroundcoverBlock(BlockBehaviour.Properties properties) {
        super(ExtendedProperties.of(properties), SHAPES[0]);
        // COUNT is added in createBlockStateDefinition, which runs while the block is constructed,
        // so the default state already has it and can be set here.
        registerDefaultState(defaultBlockState().setValue(COUNT, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(COUNT);
        super.createBlockStateDefinition(builder);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (stack.getItem() == this.asItem() && hand == InteractionHand.MAIN_HAND && state.is(this)) {
            int count = state.getValue(COUNT);
            if (count < MAX_COUNT) {
                BlockState next = state.setValue(COUNT, count + 1);
                // Checking the next state rather than the current one matters at the step from 1
                // to 2, where the support rule tightens from a center support to a full face.
                if (next.canSurvive(level, pos)) {
                    Helpers.playPlaceSound(player, level, pos, state);
                    level.setBlockAndUpdate(pos, next);
                    if (!player.isCreative()) {
                        stack.shrink(1);
                    }
                    return ItemInteractionResult.sidedSuccess(level.isClientSide);
                }
            }
            // A full pile or a failed support check still claims the item use, so neither the
            // superclass handler nor the empty-hand pickup is reached for this item.
            return ItemInteractionResult.CONSUME;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        BlockState belowState = level.getBlockState(below);
        int count = state.getValue(COUNT);
        // A single piece only needs a center support; larger piles need a full face
        SupportType support = count == 1 ? SupportType.CENTER : SupportType.FULL;
        return belowState.isFaceSturdy(level, below, Direction.UP, support);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int count = state.getValue(COUNT);
        if (count < 1 || count > MAX_COUNT) {
            throw new IllegalStateException("Unexpected poop count: " + count);
        }
        return SHAPES[count - 1];
    }

    private static VoxelShape centeredShape(double size, double height) {
        double min = (16.0D - size) / 2.0D;
        double max = min + size;
        return Block.box(min, 0.0D, min, max, height, max);
    }
}
