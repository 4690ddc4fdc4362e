/*
 * Looks up a user by the entered name and notifies store listeners. A found user is appended to
 * the adapter's list and the list is refreshed, while an unknown name adds nothing.
 */
package app.entry.form;

import app.export.DataStoreWrapper;
import app.export.User;

import app.util.TextCallback;

public class ItemAddListener implements TextCallback {
    public final EntryAdapter adapter;

    public ItemAddListener(EntryAdapter entryAdapter) {
        this.adapter = entryAdapter;
    }

    @Override
    public void onTextEntered(String text) {
        DataStoreWrapper store = DataStoreWrapper.getInstance();
        User user = store.delegate.getUserByName(text);
        store.notifyListeners();
        if (user != null) {
            adapter.items.add(user);
            adapter.items.notifyDataSetChanged();
        }
    }
}
