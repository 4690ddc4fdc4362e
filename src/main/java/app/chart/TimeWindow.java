/*
 * A time range with a scale factor, starting as the 30 days up to creation.
 */
package app.chart;

import java.util.Calendar;

public final class TimeWindow {

    public float scale = 1.0F;
    public long startMillis;
    public long endMillis;
    public TimeWindow() {
        Calendar toMonthAgo = Calendar.getInstance();
        // Computed in long, because 2,592,000,000 ms exceeds the int range.
        startMillis = toMonthAgo.getTimeInMillis() - 30L * 24L * 3600L * 1000L;
        endMillis = toMonthAgo.getTimeInMillis();
    }
}
