/*
 * Receives the list item that was selected, or that is to be edited or deleted.
 */
package app.common.list;

public interface ItemCallback<T> {
    void select(T item);

    void edit(T item);

    void delete(T item);
}
