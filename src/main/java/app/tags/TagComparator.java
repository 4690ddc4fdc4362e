/*
 * Orders SelectableTag rows by their Tag's compareTo; arguments of any other type fail the cast.
 */
package app.tags;

import java.util.Comparator;

/**
 * Tag name comparator.
 */
public final class TagComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((SelectableTag) o1).tag.compareTo(((SelectableTag) o2).tag);
    }

}
