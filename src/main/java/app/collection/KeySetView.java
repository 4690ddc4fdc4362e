/*
 * Set that tests membership by asking the backing map, takes its size from that map, and copies
 * and iterates through the supplied list.
 */
package app.collection;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class KeySetView extends BaseImmutableSet {

    public final transient BaseImmutableMap map;

    public final transient AdFragment list;

    @Override
    public final int size() {
        // The map must be an ImmutableHashMap, or this cast throws ClassCastException.
        return ((ImmutableHashMap) map).size;
    }

    public KeySetView(BaseImmutableMap map, ImmutableArrayList immutableArrayList) {
        this.map = map;
        this.list = immutableArrayList;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // A key whose value is null counts as absent.
        return map.get(obj) != null;
    }

    @Override
    public final int copyInto(Object[] array) {
        return list.copyInto(array);
    }

    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }
}
