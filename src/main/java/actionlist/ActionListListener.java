/*
 * Callbacks that receive the selected item when edit or delete is chosen.
 */
package actionlist;

public interface ActionListListener<T> {

    void onEdit(T object);

    void onDelete(T object);
}
