package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.csv.DataRepository;
import app.csv.DebouncedRepository;
import app.csv.User;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsersScreenTest {

    /** Keeps the action mode that a row's "more" button starts, to pick its items. */
    public static class Screen extends UsersManagerActivity {
        ActionMode mode;

        @Override
        public void onSupportActionModeStarted(ActionMode mode) {
            super.onSupportActionModeStarted(mode);
            this.mode = mode;
        }
    }

    /** Users kept in memory the way ContentRepository keeps them (it is not in the build yet). */
    private final List<User> users = new ArrayList<>();
    private User current;

    @Before
    public void setUp() {
        users.add(new User("Default", 1));
        current = users.get(0);
        DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = (DataRepository) Proxy.newProxyInstance(
                DataRepository.class.getClassLoader(), new Class<?>[]{DataRepository.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUsers":
                            return users;
                        case "getCurrentUser":
                            return current;
                        case "findUserByName": // gets or creates
                            for (User u : users) {
                                if (u.name.equals(args[0])) {
                                    return u;
                                }
                            }
                            User created = new User((String) args[0], users.size() + 1);
                            users.add(created);
                            return created;
                        case "saveUser": // renames: the object carries the new name
                            return null;
                        case "deleteUser": // selects and reloads
                            current = (User) args[0];
                            return null;
                        case "removeUser": // deletes
                            users.remove(args[0]);
                            if (current.equals(args[0])) {
                                current = users.get(0);
                            }
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_get_string_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(Screen screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < screen.usersAdapter.getCount(); i++) {
            rows.add(screen.usersAdapter.getItem(i).name);
        }
        return rows;
    }

    private static void chooseFromRow(Screen screen, int position, int actionId) {
        ListView list = screen.findViewById(R.id.action_list);
        screen.usersAdapter.getView(position, null, list).findViewById(R.id.manage_users_list_item_more).performClick();
        screen.onActionItemClicked(screen.mode, screen.mode.getMenu().findItem(actionId));
    }

    @Test
    public void addsRenamesAndSelectsUsers() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(List.of("Default"), rows(screen));

        screen.onCreateItem();
        answer("Ann");
        assertEquals(List.of("Default", "Ann"), rows(screen));

        chooseFromRow(screen, 1, R.id.menu_mode_action_list_edit);
        answer("Anna");
        assertEquals(List.of(new User("Default", 1), new User("Anna", 2)), users);
        assertEquals("Anna", users.get(1).name);

        ListView list = screen.findViewById(R.id.action_list);
        ((RadioButton) screen.usersAdapter.getView(1, null, list)
                .findViewById(R.id.manage_users_list_item_RadioButton)).performClick();
        assertSame(users.get(1), current);
    }

    @Test
    public void deletesAUserButNeverTheLastOne() {
        users.add(new User("Ann", 2));
        current = users.get(1);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        chooseFromRow(screen, 1, R.id.menu_mode_action_list_delete);
        assertEquals(List.of("Default"), rows(screen));
        assertEquals(List.of(new User("Default", 1)), users);
        assertSame(users.get(0), current);

        chooseFromRow(screen, 0, R.id.menu_mode_action_list_delete);
        assertEquals(List.of("Default"), rows(screen));
        assertEquals(1, users.size());
    }
}
