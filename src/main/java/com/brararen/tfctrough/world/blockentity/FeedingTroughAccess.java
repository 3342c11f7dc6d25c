/*
 * Exposes a trough's feed limit, daily budget use, tracked animal count and optional settings,
 * which default to off or do nothing.
 */
package com.brararen.tfctrough.world.blockentity;

public interface FeedingTroughAccess
{
    /**
     * Single-bit masks for getFeatureFlags, whose default of 0 means none of the three features.
     */
    int FEATURE_TIME_MODE = 1 << 0;
    int FEATURE_BABY_CARE = 1 << 1;
    int FEATURE_PREGNANCY = 1 << 2;

    int getFeedLimit();

    void setFeedLimit(int feedLimit);

    int getMaxFeedLimit();

    int getFeedBudgetUsedToday();

    default boolean isPregnancyAllowed()
    {
        return true;
    }

    default void setPregnancyAllowed(boolean allowed)
    {
    }

    int getTrackedAnimalCount();

    default int getFeatureFlags()
    {
        return 0;
    }

    default int getTimeModeId()
    {
        return 0;
    }

    default void cycleTimeMode()
    {
    }

    default boolean isBabyCareEnabled()
    {
        return false;
    }

    default void setBabyCareEnabled(boolean enabled)
    {
    }
}
