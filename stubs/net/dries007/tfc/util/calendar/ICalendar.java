// Plain stand-in for TFC's ICalendar, so the mod runs without TFC: hours and days counted from the level's day time.
package net.dries007.tfc.util.calendar;

public interface ICalendar {
    long TICKS_IN_HOUR = 1000;
    long TICKS_IN_DAY = 24000;

    long getTicks();

    default int getHourOfDay() {
        return (int) (getTicks() / TICKS_IN_HOUR % 24);
    }

    default long getTotalCalendarDays() {
        return getTicks() / TICKS_IN_DAY;
    }
}
