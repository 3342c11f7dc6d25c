/*
 * Supplies the menu's eight synced ints by reading the trough access afresh on each get. Booleans
 * are encoded as 1 or 0, and unknown indices read as 0. Writes through set are ignored, so values
 * change only through the trough itself.
 */
package com.brararen.tfctrough.world.inventory;

import com.brararen.tfctrough.world.blockentity.FeedingTroughAccess;

import net.minecraft.world.inventory.ContainerData;

/**
 * Server-side synced runtime state.
 */
public final class TroughMenuData implements ContainerData {
    private final FeedingTroughAccess troughAccess;

    public TroughMenuData(FeedingTroughAccess troughAccess) {
        this.troughAccess = troughAccess;
    }

    @Override
    public int get(int index) {
        // Each case index is a TroughMenu constant, so the slot order here defines what the menu's
        // accessors read.
        return switch (index) {
            case TroughMenu.DATA_ANIMAL_COUNT -> troughAccess.getTrackedAnimalCount();
            case TroughMenu.DATA_FEED_LIMIT -> troughAccess.getFeedLimit();
            case TroughMenu.DATA_MAX_FEED_LIMIT -> troughAccess.getMaxFeedLimit();
            case TroughMenu.DATA_FEED_USED_TODAY -> troughAccess.getFeedBudgetUsedToday();
            case TroughMenu.DATA_FEATURE_FLAGS -> troughAccess.getFeatureFlags();
            case TroughMenu.DATA_TIME_MODE -> troughAccess.getTimeModeId();
            case TroughMenu.DATA_BABY_CARE -> troughAccess.isBabyCareEnabled() ? 1 : 0;
            case TroughMenu.DATA_ALLOW_PREGNANCY -> troughAccess.isPregnancyAllowed() ? 1 : 0;
            default -> 0;
        };
    }

    @Override
    public void set(int index, int value) {
        // read-only: values are always taken from the trough
    }

    @Override
    public int getCount() {
        // Covers indices 0 to 7, the range handled by get.
        return TroughMenu.DATA_COUNT;
    }
}
