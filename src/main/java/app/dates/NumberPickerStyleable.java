package app.dates;

import java.util.Calendar;

/**
 * Calendar helpers for the history headings. Days, weeks and months are calendar ones in the
 * default time zone; weeks start on the locale's first day of the week.
 */
public final class NumberPickerStyleable {

    private NumberPickerStyleable() {
    }

    public static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Both ends are included.
     */
    public static boolean isBetween(long timeMillis, Calendar start, Calendar end) {
        return timeMillis >= start.getTimeInMillis() && timeMillis <= end.getTimeInMillis();
    }

    public static boolean isYesterday(long timeMillis) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, -1);
        setStartOfDay(start);
        Calendar end = (Calendar) start.clone();
        setEndOfDay(end);
        return isBetween(timeMillis, start, end);
    }

    /**
     * Whether the time falls in the week weekOffset weeks from the current one: 0 this week, -1
     * last week.
     */
    public static boolean isInWeek(int weekOffset, long timeMillis) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.WEEK_OF_YEAR, weekOffset);
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        setStartOfDay(start);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 6);
        setEndOfDay(end);
        return isBetween(timeMillis, start, end);
    }

    /**
     * Whether the time falls in the calendar month before the current one.
     */
    public static boolean isLastMonth(long timeMillis) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -1);
        start.set(Calendar.DAY_OF_MONTH, 1);
        setStartOfDay(start);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        setEndOfDay(end);
        return isBetween(timeMillis, start, end);
    }
}
