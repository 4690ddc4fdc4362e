/*
 * Robolectric tests that drive the users manager screen through its text dialogs and each row's
 * action mode, then check both the adapter's rows and what the store reports. setUp gives every
 * test a new DebouncedRepository in the shared holder, backed by a ContentRepository, and restores
 * it so the screen opens with one user. The `answer` helper fills the latest dialog's text and
 * presses OK. The `chooseFromRow` helper clicks a row's "more" button so that the `Screen`
 * subclass captures the action mode, then fires one of that mode's menu items. The `stored` helper
 * formats the user names and the current user for a single string comparison.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.csv.User;

/** The users screen over the real store (ContentRepository on the app's ContentProvider). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsersScreenTest {

    /** Keeps the action mode that a row's "more" button starts, to pick its items. */
    public static class Screen extends UsersManagerActivity {
        /**
         * Null until a row's "more" button starts an action mode; chooseFromRow reads it right
         * after that click.
         */
        ActionMode mode;

        @Override
        public void onSupportActionModeStarted(ActionMode mode) {
            // The activity's own handling runs first, so the captured mode is the one the activity
            // has already set up.
            super.onSupportActionModeStarted(mode);
            this.mode = mode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private DebouncedRepository store;

    @Before
    public void setUp() {
        // Writing the holder's static INSTANCE gives each test a new store, shared with any code
        // that reads the holder.
        store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        // The delegate must be set before restoreFrom so that the restore reads the
        // provider-backed database.
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app); // an empty database gets the default user
    }

    /** The users and the current one as the database has them, read back by a fresh load. */
    private String stored() {
        new ContentRepository(app).restoreFrom(app);
        // The list's toString gives the bracketed form, for example "[Default, Anna] current
        // Anna".
        return names(store.getUsers()) + " current " + store.getCurrentUser().name;
    }

    private static List<String> names(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.name);
        }
        return names;
    }

    private static List<String> rows(Screen screen) {
        List<User> rows = new ArrayList<>();
        // Reads the adapter's items rather than views, so the result holds without any layout
        // pass.
        for (int i = 0; i < screen.usersAdapter.getCount(); i++) {
            rows.add(screen.usersAdapter.getItem(i));
        }
        return names(rows);
    }

    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_get_string_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper delivers anything the dialog's OK handler posted before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFromRow(Screen screen, int position, int actionId) {
        ListView list = screen.findViewById(R.id.action_list);
        // A null convertView makes the adapter inflate a fresh row for that position; clicking its
        // "more" button starts the action mode that Screen stores.
        screen.usersAdapter.getView(position, null, list).findViewById(R.id.manage_users_list_item_more).performClick();
        // Calls the action handler directly with the item found in the captured mode's menu; if
        // the click started no mode, `mode` is null here and this throws.
        screen.onActionItemClicked(screen.mode, screen.mode.getMenu().findItem(actionId));
    }

    @Test
    public void addsRenamesAndSelectsUsers() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(List.of("Default"), rows(screen));

        // The new user "Ann" lands at row 1, after "Default", which is why the edit below targets
        // position 1.
        screen.onCreateItem();
        answer("Ann");
        chooseFromRow(screen, 1, R.id.menu_mode_action_list_edit);
        answer("Anna");
        assertEquals(List.of("Default", "Anna"), rows(screen));
        // A name the store refuses adds no row.
        screen.onCreateItem();
        // "Anna" already exists, so the row count stays at two.
        answer("Anna");
        assertEquals(List.of("Default", "Anna"), rows(screen));

        ListView list = screen.findViewById(R.id.action_list);
        // Clicking a row's radio button makes that user current, as the stored string then shows.
        screen.usersAdapter.getView(1, null, list).findViewById(R.id.manage_users_list_item_RadioButton).performClick();
        assertEquals("[Default, Anna] current Anna", stored());
    }

    @Test
    public void deletesAUserButNeverTheLastOne() {
        store.deleteUser(store.findUserByName("Ann")); // a second user, selected
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // Deleting row 1 leaves only "Default", and the store then reports it as current.
        chooseFromRow(screen, 1, R.id.menu_mode_action_list_delete);
        assertEquals(List.of("Default"), rows(screen));
        assertEquals("[Default] current Default", stored());

        // Deleting the only remaining user leaves it in place, both on screen and in the store.
        chooseFromRow(screen, 0, R.id.menu_mode_action_list_delete);
        assertEquals(List.of("Default"), rows(screen));
        assertEquals("[Default] current Default", stored());
    }
}
