/*
 * Orders readings newest first by comparing the right timestamp against the left.
 */
package statistics;

import java.util.Comparator;

import data.Measurement;

public final class TimestampComparator implements Comparator<Measurement> {
    @Override
    public int compare(final Measurement lhs, final Measurement rhs) {
        return ((Long)rhs.timestamp).compareTo(lhs.timestamp);
    }
}
