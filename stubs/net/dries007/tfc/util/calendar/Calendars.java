// Plain stand-in for TFC's Calendars, so the mod runs without TFC: each level's calendar runs on its day time.
package net.dries007.tfc.util.calendar;

import net.minecraft.world.level.Level;

public final class Calendars {
    private Calendars() {
    }

    public static ICalendar get(Level level) {
        return level::getDayTime;
    }
}
