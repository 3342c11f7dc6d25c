/*
 * A feeding trough block that behaves like the wood trough, merging included, but creates the
 * metal trough block entity type.
 */
package com.brararen.tfctrough.world.block;

import com.brararen.tfctrough.registration.ModBlockEntities;
import com.brararen.tfctrough.world.blockentity.FeedingTroughBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MetalFeedingTroughBlock extends FeedingTroughBlock {
    public MetalFeedingTroughBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<? extends FeedingTroughBlockEntity> getBlockEntityType() {
        return ModBlockEntities.METAL_FEEDING_TROUGH.get();
    }
}
