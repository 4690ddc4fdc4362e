/*
 * Holds the context and the user list adapter that the add and rename listeners update and
 * refresh; TAG is a fixed string.
 */
package app.entry.form;

import android.content.Context;

import app.export.User;

import app.common.list.ItemArrayAdapter;

public class EntryAdapter {
    public static final String TAG = "b.a.a.j0.x";

    public Context context;
    public ItemArrayAdapter<User> items;

    public EntryAdapter(Context context2, ItemArrayAdapter<User> itemArrayAdapter) {
        this.context = context2;
        this.items = itemArrayAdapter;
    }

}
