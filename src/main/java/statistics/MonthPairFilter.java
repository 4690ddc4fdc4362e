package statistics;

import java.util.Calendar;

import app.statistics.ui.PeriodStats;

/**
 * 0 for the pivot's month, 1 for earlier months and -1 for later ones, so aggregateBySide puts the
 * pivot's month in slot [0], every earlier month in slot [1] and drops later readings.
 */
public final class MonthPairFilter implements PeriodStats.CalendarMatcher {
    @Override
    public int compare(Calendar subj, Calendar pivot) {
        return (subj.get(Calendar.YEAR) == pivot.get(Calendar.YEAR) &&
                subj.get(Calendar.MONTH) == pivot.get(Calendar.MONTH))
                ? 0 : (subj.after(pivot) ? -1 : 1);
    }
}
