package app.ui.filter;

import app.csv.DebouncedRepository;
import app.csv.User;
import app.util2.StringDialog;

/**
 * Handles the text entered for a user's name. Requires item.name to be non-null, since equals is
 * called on it.
 */
public final class NameEditCallback implements StringDialog.StringCallback {
    public final ItemListAdapter owner;
    public final User item;

    public NameEditCallback(ItemListAdapter adapter, User item) {
        owner = adapter;
        this.item = item;
    }

    @Override
    public final void onTextEntered(String newName) {
        // An unchanged name returns without touching the user or the list.
        if (item.name.equals(newName)) {
            int wasSelected = ItemListAdapter.defaultSelection;
            return;
        }
        // The name is changed in place before the user is handed to saveUser (which renames it in
        // the store), and then the list redraws.
        item.name = newName;
        DebouncedRepository.RepositoryHolder.INSTANCE.saveUser(item);
        owner.items.notifyDataSetChanged();
    }
}
