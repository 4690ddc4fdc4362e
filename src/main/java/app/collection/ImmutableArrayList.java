/*
 * Read-only List of fixed length that reads straight out of a shared backing array without copying
 * it.
 */
package app.collection;

import checks.IndexChecks;

public final class ImmutableArrayList extends AdFragment {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    @Override // java.util.List
    public final Object get(int index) {
        // The index is checked against length only, not against the array's size.
        IndexChecks.checkElementIndex(index, this.length);
        // Elements sit at every second slot, starting at the offset.
        Object element = this.elements[index + index + this.offset];
        // getClass throws NullPointerException on a null slot, e.g. offset 1 and index 2 read slot
        // 5.
        element.getClass();
        return element;
    }

    public ImmutableArrayList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }
}
