/*
 * Only the week number is compared, so week 5 of any year returns 0.
 */
package app.statistics.ui;

import java.util.Calendar;

public final class WeekOfYearMatcher implements PeriodStats.CalendarMatcher {
	@Override
	public int compare(Calendar subj, Calendar pivot) {
		return (subj.get(Calendar.WEEK_OF_YEAR)== pivot.get(Calendar.WEEK_OF_YEAR))
				? 0 : (subj.after(pivot) ? 1 : -1);
	}
}
