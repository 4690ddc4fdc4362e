package com.ralbelix.diabetes;

import android.os.Bundle;
import android.view.MenuItem;

import actionlist.ActionListAdapter;
import app.adapter.UserListAdapter;
import app.csv.DebouncedRepository;
import app.csv.User;
import app.listeners.BaseActivity;
import app.ui.filter.AddItemCallback;
import app.ui.filter.ItemListAdapter;
import app.ui.filter.NameEditCallback;
import app.util2.StringDialog;

/**
 * Lists users and edits, deletes or adds them through text dialogs.
 */
public class UsersManagerActivity extends BaseActivity implements UserListAdapter.ManagerHost {
    public ItemListAdapter usersController;
    public UserListAdapter usersAdapter;

    @Override
    public final void onEdit(final Object object) {
        // Items come from the users adapter, so object is expected to be a User; the dialog
        // starts with the current name.
        User user = (User) object;
        ItemListAdapter controller = usersController;
        StringDialog.showTextInputDialog(controller.context, "", user.name, new NameEditCallback(controller, user));
    }

    @Override
    public final void onDelete(final Object object) {
        User user = (User) object;
        ItemListAdapter controller = usersController;
        // The last remaining user cannot be deleted
        if (controller.items.getCount() > 1) {
            // The user is removed from the repository first, then from the list. Afterwards the
            // current user (the first remaining one if the deleted user was current) is selected
            // again, which reloads its data.
            DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
            repository.removeUser(user);
            controller.items.remove(user);
            controller.items.notifyDataSetChanged();
            User nextUser = repository.getCurrentUser();
            DebouncedRepository.RepositoryHolder.INSTANCE.deleteUser(nextUser);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createAdapter builds the adapter only once, so the controller and the loop below share
        // the same instance.
        usersController = new ItemListAdapter(this, createAdapter());

        for (User user : DebouncedRepository.RepositoryHolder.INSTANCE.getUsers()) {
            createAdapter().add(user);
        }
        createAdapter().notifyDataSetChanged();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.users);
    }

    @Override
    public final ActionListAdapter<User> createAdapter() {
        if (usersAdapter == null) {
            usersAdapter = new UserListAdapter(UsersManagerActivity.this, this, this);
        }
        return usersAdapter;
    }

    @Override
    public final void onCreateItem() {
        ItemListAdapter controller = usersController;
        // Null initial text gives an empty field for the new name.
        StringDialog.showTextInputDialog(controller.context, "", null, new AddItemCallback(controller));
    }
}
