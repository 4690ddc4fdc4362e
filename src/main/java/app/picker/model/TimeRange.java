/*
 * Holds a millisecond time window that starts as the 30 days up to construction time, plus a scale
 * factor of 1.
 */
package app.picker.model;

import java.util.Calendar;

public class TimeRange {
    public TimeRange() {
        Calendar c = Calendar.getInstance();
        // The L suffix keeps the product in long arithmetic: 2,592,000,000 ms exceeds the int
        // maximum of 2,147,483,647 and would overflow as an int.
        start = c.getTimeInMillis() - 30L * 24 * 3600 * 1000 ;
        end = c.getTimeInMillis();
    }

    public long start;
    public long end;
    public float scale = 1;
}
