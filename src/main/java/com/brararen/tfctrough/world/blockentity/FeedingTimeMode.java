/*
 * Feeding time rules that use the calendar's hour to decide whether feeding is allowed, with a
 * translated name, a cycling order and a clamped lookup by ordinal.
 */
package com.brararen.tfctrough.world.blockentity;

import net.dries007.tfc.util.calendar.ICalendar;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public enum FeedingTimeMode {
    ALWAYS("always") {
        @Override
        public boolean allows(ICalendar calendar) {
            return true;
        }
    },
    DAY("day") {
        @Override
        public boolean allows(ICalendar calendar) {
            final int hour = calendar.getHourOfDay();
            // DAY covers hours 6 through 17 and NIGHT takes the rest, so the two never overlap.
            return hour >= 6 && hour < 18;
        }
    },
    NIGHT("night") {
        @Override
        public boolean allows(ICalendar calendar) {
            final int hour = calendar.getHourOfDay();
            return hour < 6 || hour >= 18;
        }
    };

    private final String key;

    FeedingTimeMode(String key) {
        this.key = key;
    }

    public abstract boolean allows(ICalendar calendar);

    public Component getDisplayName() {
        return Component.translatable("gui.tfctrough.feed_time_mode." + key);
    }

    public FeedingTimeMode next() {
        final FeedingTimeMode[] values = values();
        // Wraps around, so the cycle is ALWAYS, DAY, NIGHT, then ALWAYS again.
        return values[(this.ordinal() + 1) % values.length];
    }

    public static FeedingTimeMode fromId(int id) {
        final FeedingTimeMode[] values = values();
        if (values.length == 0) {
            return ALWAYS;
        }
        // Out-of-range ids clamp to the ends: -1 gives ALWAYS and 7 gives NIGHT.
        final int safe = Mth.clamp(id, 0, values.length - 1);
        return values[safe];
    }
}
