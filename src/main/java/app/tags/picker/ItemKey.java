/*
 * Holds an item id and its list position; both fields are final.
 */
package app.tags.picker;

public class ItemKey {
    public final long itemId;
    public final int position;

    public ItemKey(long itemId, int position) {
        this.itemId = itemId;
        this.position = position;
    }
}
