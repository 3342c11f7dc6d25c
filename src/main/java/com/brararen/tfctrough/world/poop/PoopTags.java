/*
 * Holds the persistent-data keys used for the pending flag and the last-try day.
 */
package com.brararen.tfctrough.world.poop;

public final class PoopTags {
    public static final String TAG_PENDING_POOP = "pendingPoop";
    public static final String TAG_LAST_POOP_TRY_DAY = "pendingPoopLastTriedDay";

    private PoopTags() {
    }
}
