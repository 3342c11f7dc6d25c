/*
 * Groups troughs of one block type into three-block runs along X or Z, tagging them LEFT, MIDDLE
 * and RIGHT with a shared axis, and recomputes the groups on the server after a change. It scans a
 * 5 by 5 square at the changed block's height in four passes. These keep complete existing
 * triplets, build new ones from the rest, reset leftover non-SINGLE troughs to SINGLE, then mark
 * each trough's block entity changed. The paired set is shared by the passes and tryMakeTriplet,
 * so a position claimed earlier is not reused later.
 */
package com.brararen.tfctrough.world.block;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class TroughTripletHelper {
    private TroughTripletHelper() {}

    public static void update(Level level, BlockPos changedPos, Block expectedBlock, EnumProperty<TroughPart> partProperty, EnumProperty<Direction.Axis> axisProperty) {
        if (level.isClientSide) {
            return;
        }

        // Positions are added with dx in the outer loop, so each pass visits dx -2 to 2 and,
        // within each dx, dz -2 to 2; this order decides which triplet wins in a longer run.
        List<BlockPos> nearby = new ArrayList<>();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                nearby.add(changedPos.offset(dx, 0, dz));
            }
        }


        // Keep existing triplets that are still complete and consistent
        Set<BlockPos> paired = new HashSet<>();
        for (BlockPos pos : nearby) {
            BlockState state = level.getBlockState(pos);
            if (!state.is(expectedBlock) || !state.hasProperty(partProperty) || !state.hasProperty(axisProperty)) {
                continue;
            }
            TroughPart part = state.getValue(partProperty);
            if (part == TroughPart.SINGLE) {
                continue;
            }

            Direction.Axis axis = state.getValue(axisProperty);
            // Left and right are the negative and positive directions of the axis, so a triplet
            // always runs west to east or north to south.
            Direction left = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
            Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;

            BlockPos a;
            BlockPos b;
            BlockPos c;
            // The other two positions are derived from this block's part; a LEFT at the scan's
            // edge puts its MIDDLE and RIGHT up to two blocks outside the square.
            if (part == TroughPart.MIDDLE) {
                b = pos;
                a = b.relative(left);
                c = b.relative(right);
            } else if (part == TroughPart.LEFT) {
                a = pos;
                b = a.relative(right);
                c = b.relative(right);
            } else {
                c = pos;
                b = c.relative(left);
                a = b.relative(left);
            }

            BlockState stateA = level.getBlockState(a);
            BlockState stateB = level.getBlockState(b);
            BlockState stateC = level.getBlockState(c);

            if (!stateA.is(expectedBlock) || !stateB.is(expectedBlock) || !stateC.is(expectedBlock)) {
                continue;
            }
            if (!stateA.hasProperty(partProperty) || !stateA.hasProperty(axisProperty)
                    || !stateB.hasProperty(partProperty) || !stateB.hasProperty(axisProperty)
                    || !stateC.hasProperty(partProperty) || !stateC.hasProperty(axisProperty)) {
                continue;
            }
            if (stateA.getValue(partProperty) != TroughPart.LEFT
                    || stateB.getValue(partProperty) != TroughPart.MIDDLE
                    || stateC.getValue(partProperty) != TroughPart.RIGHT) {
                continue;
            }
            if (stateA.getValue(axisProperty) != axis
                    || stateB.getValue(axisProperty) != axis
                    || stateC.getValue(axisProperty) != axis) {
                continue;
            }

            // All three are claimed, including any outside the scan, so the later passes neither
            // reassign nor reset them.
            paired.add(a);
            paired.add(b);
            paired.add(c);
        }

        // Form new triplets from unpaired blocks, preferring the X axis
        for (BlockPos pos : nearby) {
            if (paired.contains(pos)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            if (!state.is(expectedBlock)) {
                continue;
            }
            // With four troughs in an X row at dx -1 to 2, the center at dx -1 fails on both axes,
            // dx 0 claims -1, 0 and 1, dx 1 is skipped as paired, and dx 2 is reset to SINGLE.
            if (tryMakeTriplet(level, pos, expectedBlock, partProperty, axisProperty, Direction.Axis.X, paired)) {
                continue;
            }
            tryMakeTriplet(level, pos, expectedBlock, partProperty, axisProperty, Direction.Axis.Z, paired);
        }


        // Reset everything left over to SINGLE
        for (BlockPos pos : nearby) {
            BlockState state = level.getBlockState(pos);
            if (!state.is(expectedBlock)) {
                continue;
            }
            if (!paired.contains(pos) && state.getValue(partProperty) != TroughPart.SINGLE) {
                // Only scanned positions that are not already SINGLE are written, so troughs that
                // keep their part cause no extra block update.
                level.setBlock(pos, state.setValue(partProperty, TroughPart.SINGLE), Block.UPDATE_ALL);
            }
        }


        for (BlockPos pos : nearby) {
            BlockState state = level.getBlockState(pos);
            if (!state.is(expectedBlock)) {
                continue;
            }
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity != null) {
                // Every trough in the scan is marked changed, whether or not its state changed in
                // this call.
                blockEntity.setChanged();
            }
        }
    }

    /**
     * Tries the triplet centered on the given block along one axis; it fails if any of the three
     * is not the expected block or is already paired, and otherwise writes LEFT, MIDDLE and RIGHT
     * with that axis and claims all three.
     */
    private static boolean tryMakeTriplet(Level level, BlockPos center, Block expectedBlock, EnumProperty<TroughPart> partProperty, EnumProperty<Direction.Axis> axisProperty, Direction.Axis axis, Set<BlockPos> paired) {
        Direction left = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
        Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;

        BlockPos a = center.relative(left);
        BlockPos b = center;
        BlockPos c = center.relative(right);

        BlockState stateA = level.getBlockState(a);
        BlockState stateB = level.getBlockState(b);
        BlockState stateC = level.getBlockState(c);

        if (!stateA.is(expectedBlock) || !stateB.is(expectedBlock) || !stateC.is(expectedBlock)) {
            return false;
        }
        if (paired.contains(a) || paired.contains(b) || paired.contains(c)) {
            return false;
        }

        setPartAxis(level, a, expectedBlock, partProperty, axisProperty, TroughPart.LEFT, axis);
        setPartAxis(level, b, expectedBlock, partProperty, axisProperty, TroughPart.MIDDLE, axis);
        setPartAxis(level, c, expectedBlock, partProperty, axisProperty, TroughPart.RIGHT, axis);

        paired.add(a);
        paired.add(b);
        paired.add(c);
        return true;
    }

    private static void setPartAxis(Level level, BlockPos pos, Block expectedBlock, EnumProperty<TroughPart> partProperty, EnumProperty<Direction.Axis> axisProperty, TroughPart part, Direction.Axis axis) {
        BlockState state = level.getBlockState(pos);
        if (!state.is(expectedBlock)) {
            return;
        }
        BlockState updated = state.setValue(partProperty, part).setValue(axisProperty, axis);
        // Block states are shared instances and setValue returns the same one when nothing
        // changes, so this identity check skips writes for blocks already in place.
        if (updated != state) {
            level.setBlock(pos, updated, Block.UPDATE_ALL);
        }
    }
}
