/*
 * Tests whether a reading's time of day lies strictly between two clock times, ignoring the date,
 * the seconds and the pivot argument.
 */
package app.statistics.ui;

import java.util.Calendar;

public final class HourRangeMatcher implements PeriodStats.CalendarMatcher
{
    public HourRangeMatcher(Calendar from, Calendar till)
    {
        start = from;
        end   = till;
    }

    // 0 when the time of day lies inside the range, 1 otherwise
    @Override
    public int compare(Calendar subj, Calendar pivot)
    {
        // Both bounds are exclusive to the minute: for 06:00 to 11:59, readings at 06:00 and 11:59
        // give 1, while 06:01 gives 0.
        boolean afterStart = ((subj.get(Calendar.HOUR_OF_DAY) > start.get(Calendar.HOUR_OF_DAY) ||
                              (subj.get(Calendar.HOUR_OF_DAY) == start.get(Calendar.HOUR_OF_DAY) &&
                               subj.get(Calendar.MINUTE) > start.get(Calendar.MINUTE))));
         
        boolean beforeTill = ((subj.get(Calendar.HOUR_OF_DAY) < end.get(Calendar.HOUR_OF_DAY) ||
                              (subj.get(Calendar.HOUR_OF_DAY) == end.get(Calendar.HOUR_OF_DAY) &&
                               subj.get(Calendar.MINUTE) < end.get(Calendar.MINUTE))));
        
        // Never returns -1, and a start later than the end matches nothing.
        return (afterStart && beforeTill) ? 0 : 1;
    }

    public final Calendar start;
    public final Calendar end;
}
