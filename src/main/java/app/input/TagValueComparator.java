package app.input;

import app.tags.Tag;
import app.util.ViewUtils;

import java.util.Comparator;

public final class TagValueComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        // Orders tags by name; non-Tag elements throw ClassCastException.
        return ViewUtils.compareValues((Comparable) ((Tag) first).name, (Comparable) ((Tag) second).name);
    }
}
