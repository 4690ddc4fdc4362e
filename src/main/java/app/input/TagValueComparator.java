/*
 * Comparator that orders Tag objects by their name.
 */
package app.input;

import app.tags.Tag;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TagValueComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        // compareValues puts a null name before any non-null one and otherwise uses the names'
        // natural order.
        return ComparisonsKt.compareValues((Comparable) ((Tag) first).name, (Comparable) ((Tag) second).name);
    }
}
