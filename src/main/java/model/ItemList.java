/*
 * An ArrayList of ConsentCallback whose lookup and removal methods check the argument's type
 * first. An object of any other type gets false or -1 without the backing list being searched.
 */
package model;

import java.util.ArrayList;

public final class ItemList extends ArrayList<ConsentCallback> implements CallbackList {

    public ItemList(final int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * null fails the instanceof test, so contains(null) is false even if a null element was added.
     */
    public final boolean contains(final Object object) {
        return (object instanceof ConsentCallback) && super.contains(object);
    }

    public final int indexOf(final Object object) {
        return (object instanceof ConsentCallback) ? super.indexOf(object) : -1;
    }

    public final int lastIndexOf(final Object object) {
        return (object instanceof ConsentCallback) ? super.lastIndexOf(object) : -1;
    }

    /**
     * Only remove(Object) is guarded; remove(int) is inherited unchanged.
     */
    public final boolean remove(final Object object) {
        return (object instanceof ConsentCallback) && super.remove(object);
    }

    public final int size() {
        return super.size();
    }

}
