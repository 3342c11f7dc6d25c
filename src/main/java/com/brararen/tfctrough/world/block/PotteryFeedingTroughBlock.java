/*
 * A feeding trough block that creates the pottery trough block entity and turns off triplet
 * merging.
 */
package com.brararen.tfctrough.world.block;

import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.world.blockentity.FeedingTroughBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The pottery trough never merges, so it always stays SINGLE.
 */
public class PotteryFeedingTroughBlock extends FeedingTroughBlock {
    public PotteryFeedingTroughBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<? extends FeedingTroughBlockEntity> getBlockEntityType() {
        return ModBlockEntities.POTTERY_FEEDING_TROUGH.get();
    }

    /**
     * Returning false makes onPlace and onRemove skip TroughTripletHelper, so PART stays SINGLE
     * and the block entity uses the per-type maxFeedLimit.
     */
    @Override
    protected boolean canMerge() {
        return false;
    }
}
