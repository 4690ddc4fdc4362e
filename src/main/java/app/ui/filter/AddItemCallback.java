package app.ui.filter;

import app.csv.DebouncedRepository;
import app.csv.User;
import app.util2.StringDialog;

/**
 * Adds the user that findUserByName creates for the entered name. When it gives none, or a user
 * already listed, the list stays unchanged.
 */
public final class AddItemCallback implements StringDialog.StringCallback {
    public final ItemListAdapter owner;

    public AddItemCallback(ItemListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onTextEntered(String str) {
        User user = DebouncedRepository.RepositoryHolder.INSTANCE.findUserByName(str);
        // A refused name gives the user already listed under it, which gets no second row.
        if (user != null && owner.items.getPosition(user) < 0) {
            owner.items.add(user);
            owner.items.notifyDataSetChanged();
        }
    }
}
