/*
 * Defines a feeding trough block whose state records its place in a merged row (PART), its
 * horizontal direction (AXIS) and how full it looks (FILL, 0 to 9), with the feeding itself done
 * by a block entity. When this block replaces or is replaced by a different block,
 * TroughTripletHelper.update runs so nearby troughs can form or break a triplet. Subclasses choose
 * the block entity type and can switch merging off through canMerge. On the server, a right-click
 * without an item opens the block entity's menu, and a ticker calls serverTick.
 */
package com.brararen.tfctrough.world.block;

import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.world.blockentity.FeedingTroughBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Wood trough. Three in a row merge into one large trough through TroughTripletHelper.
 */
public class FeedingTroughBlock extends Block implements EntityBlock {
    /**
     * SINGLE by default; only TroughTripletHelper changes it, and the block entity reads it to
     * choose the feeding role and the feed limit.
     */
    public static final EnumProperty<TroughPart> PART = EnumProperty.create("part", TroughPart.class);
    /**
     * Limited to X and Z, so a triplet lies flat; the block entity reads it to look for neighbours
     * to EAST/WEST or SOUTH/NORTH.
     */
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);
    /**
     * The block entity's setChanged writes this from its nine slots; such a change keeps the same
     * block, so onPlace and onRemove skip it.
     */
    public static final IntegerProperty FILL = IntegerProperty.create("fill", 0, 9);

    public FeedingTroughBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(PART, TroughPart.SINGLE).setValue(AXIS, Direction.Axis.X).setValue(FILL, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PART, AXIS, FILL);
    }

    /**
     * newBlockEntity calls this, so overriding it is all a subclass needs to get its own block
     * entity.
     */
    protected BlockEntityType<? extends FeedingTroughBlockEntity> getBlockEntityType() {
        return ModBlockEntities.FEEDING_TROUGH.get();
    }

    /**
     * When false, onPlace and onRemove never call the triplet helper, so PART keeps its default
     * SINGLE.
     */
    protected boolean canMerge() {
        return true;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // A state change of the same block (fill, part) is no placement.
        if (canMerge() && !oldState.is(this)) {
            TroughTripletHelper.update(level, pos, this, PART, AXIS);
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Uses the same guard as onPlace: only a real change to another block, such as breaking,
        // counts as a removal.
        if (canMerge() && !newState.is(this)) {
            TroughTripletHelper.update(level, pos, this, PART, AXIS);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu; sidedSuccess returns SUCCESS on the client and CONSUME
        // on the server.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof FeedingTroughBlockEntity trough) {
            player.openMenu(trough);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getBlockEntityType().create(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker; on the server the same lambda serves every type T, and the
        // instanceof check keeps it from acting on other block entities.
        return level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof FeedingTroughBlockEntity trough) {
                trough.serverTick();
            }
        };
    }
}
