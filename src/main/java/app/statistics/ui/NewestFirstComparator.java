/*
 * Orders samples by timestamp, largest first, so the newest sample sorts to the front.
 */
package app.statistics.ui;

import app.model.reading.Sample;

import java.util.Comparator;

public class NewestFirstComparator implements Comparator<Sample> {
    @Override
    public int compare(Sample o1, Sample o2) {
        return Long.valueOf(o2.timestamp).compareTo(o1.timestamp);
    }
}
