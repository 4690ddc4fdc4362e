/*
 * Renames the held user to the entered text, saves it through the store, notifies listeners, then
 * refreshes the user list. Entering the current name returns early with no save and no refresh.
 */
package app.entry.form;

import app.export.DataStoreWrapper;
import app.export.User;

import app.util.TextCallback;

public class NameChangeListener implements TextCallback {
    public final EntryAdapter adapter;
    public final User entry;

    public NameChangeListener(EntryAdapter entryAdapter, User user) {
        this.adapter = entryAdapter;
        this.entry = user;
    }

    @Override
    public void onTextEntered(String text) {
        if (entry.name.equals(text)) {
            String tag = EntryAdapter.TAG;
            return;
        } else {
            entry.name = text;
            DataStoreWrapper store = DataStoreWrapper.getInstance();
            store.delegate.updateUser(this.entry);
            store.notifyListeners();
        }
        this.adapter.items.notifyDataSetChanged();
    }
}
