/*
 * Orders measurements newest first by comparing their timestamps in reverse; arguments that are
 * not Measurement fail the cast.
 */
package app.ui.filter;

import data.Measurement;

import java.util.Comparator;

public final class ItemTimeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Measurement me1 = (Measurement) o1;
        Measurement me2 = (Measurement) o2;
        return Long.compare(me2.timestamp, me1.timestamp);
    }
}
