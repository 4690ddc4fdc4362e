package app.ui.filter;

import app.csv.DebouncedRepository;
import app.csv.User;
import app.util2.StringDialog;

/**
 * Adds the user that findUserByName gets or creates for the entered name. When it gives none,
 * the list stays unchanged.
 */
public final class AddItemCallback implements StringDialog.StringCallback {
    public final ItemListAdapter owner;

    public AddItemCallback(ItemListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onTextEntered(String str) {
        User user = DebouncedRepository.RepositoryHolder.INSTANCE.findUserByName(str);
        if (user != null) {
            owner.items.add(user);
            owner.items.notifyDataSetChanged();
        }
    }
}
