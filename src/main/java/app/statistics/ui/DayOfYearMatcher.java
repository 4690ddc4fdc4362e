/*
 * Returns 0 when subj falls on the same day and year as pivot, otherwise 1 if subj is later and -1
 * if earlier.
 */
package app.statistics.ui;

import java.util.Calendar;

public final class DayOfYearMatcher implements PeriodStats.CalendarMatcher {
	@Override
	public int compare(Calendar subj, Calendar pivot) {
		return (subj.get(Calendar.DAY_OF_YEAR) == pivot.get(Calendar.DAY_OF_YEAR) &&
				subj.get(Calendar.YEAR) == pivot.get(Calendar.YEAR))
				? 0 : (subj.after(pivot) ? 1 : -1);
	}
}
