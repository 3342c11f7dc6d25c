/*
 * A metal feeding trough that runs the base feeding and merging with the metal config section and
 * its own large limit. It also reports the pregnancy feature flag, so its menu offers an option
 * that the base serverTick already applies.
 */
package com.brararen.tfctrough.world.blockentity;

import com.brararen.tfctrough.config.TfcTroughConfig;
import com.brararen.tfctrough.registration.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Metal trough: larger range and budget, and it also offers the pregnancy option.
 */
public class MetalFeedingTroughBlockEntity extends FeedingTroughBlockEntity {
    public MetalFeedingTroughBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.METAL_FEEDING_TROUGH.get(), pos, state);
    }

    @Override
    protected TfcTroughConfig.BaseTroughConfig config() {
        return TfcTroughConfig.METAL_TROUGH;
    }

    @Override
    protected int largeMaxFeedLimit() {
        return TfcTroughConfig.METAL_TROUGH.largeMaxFeedLimit.get();
    }

    @Override
    public int getFeatureFlags() {
        // Adds FEATURE_PREGNANCY to the two flags the wood trough reports.
        return FEATURE_TIME_MODE | FEATURE_BABY_CARE | FEATURE_PREGNANCY;
    }
}
