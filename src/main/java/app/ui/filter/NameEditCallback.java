package app.ui.filter;

import app.csv.DebouncedRepository;
import app.csv.User;
import app.util2.StringDialog;

/**
 * Handles the text entered for a tag's name. Requires item.name to be non-null, since equals is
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
        // An unchanged name returns without touching the tag or the list.
        if (item.name.equals(newName)) {
            int wasSelected = ItemListAdapter.defaultSelection;
            return;
        }
        // The name is changed in place before the tag is handed to removeUser, and then the list
        // redraws.
        item.name = newName;
        DebouncedRepository.RepositoryHolder.INSTANCE.removeUser(item);
        owner.items.notifyDataSetChanged();
    }
}
