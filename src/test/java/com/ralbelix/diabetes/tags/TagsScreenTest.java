/*
 * Robolectric tests over DiabetesTagsPickerActivity backed by a new DebouncedRepository over
 * ContentRepository. setUp creates "Dinner" before "Breakfast", so the screen lists them by name
 * while the database returns them by id. The `answer` helper fills the latest text dialog and
 * presses OK, `rows` reads the adapter's tag names, and `stored` loads the current user's tags
 * through TagRepository. The io and computation schedulers are made inline for each test and reset
 * afterwards.
 */
package com.ralbelix.diabetes.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import org.junit.After;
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
import app.tags.Tag;
import data2.TagRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The tags screen over the real store (ContentRepository on the app's ContentProvider). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagsScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DebouncedRepository store;

    @Before
    public void setUp() {
        // The loads and writes run where they are subscribed; results come back on the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // With both schedulers inline, a store call has already hit the database when it returns.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        // Writing the holder's INSTANCE gives each test a new store, shared with any code that
        // reads the holder.
        store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // Created first, "Dinner" gets the lower id, so stored() lists it before "Breakfast".
        store.createTag("Dinner");
        store.createTag("Breakfast");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static DiabetesTagsPickerActivity open() {
        // As the More tab opens it: with no tags given.
        DiabetesTagsPickerActivity activity =
                Robolectric.buildActivity(DiabetesTagsPickerActivity.class).setup().get();
        // Delivers the load results posted to the main looper, so the adapter is filled before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_get_string_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(DiabetesTagsPickerActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // Each adapter item wraps a Tag; only its name is compared.
            rows.add(activity.adapter.getItem(i).tag.name);
        }
        return rows;
    }

    /** The current user's tags as the database has them. */
    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (Tag tag : TagRepository.loadTags(app, store.getCurrentUser())) {
            names.add(tag.name);
        }
        return names;
    }

    @Test
    public void createsAndRenamesTags() {
        DiabetesTagsPickerActivity activity = open();
        // At open the rows come out in name order, "Breakfast" before "Dinner", although "Dinner"
        // was created first.
        assertEquals(List.of("Breakfast", "Dinner"), rows(activity));

        activity.onCreateItem();
        answer("Coffee");
        // The new tag is placed in name order, between the two existing ones.
        assertEquals(List.of("Breakfast", "Coffee", "Dinner"), rows(activity));

        activity.onEdit(activity.adapter.getItem(0));
        answer("Lunch");
        // A rename updates the row in place: "Lunch" stays at index 0 rather than moving after
        // "Dinner".
        assertEquals(List.of("Lunch", "Coffee", "Dinner"), rows(activity));
        // "Lunch" is the renamed "Breakfast", so it keeps that tag's id, which comes second.
        assertEquals(List.of("Dinner", "Lunch", "Coffee"), stored()); // in id order
    }

    @Test
    public void aRefusedRenameKeepsTheOldNameAndALaterDeleteHitsThatTag() {
        DiabetesTagsPickerActivity activity = open();
        activity.onEdit(activity.adapter.getItem(0));
        answer("Dinner"); // taken: the store refuses it
        // The refused rename leaves row 0 named "Breakfast".
        assertEquals(List.of("Breakfast", "Dinner"), rows(activity));

        // Removing row 0 takes out "Breakfast", so the row still refers to the original tag and
        // not to "Dinner".
        activity.onDelete(activity.adapter.getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Dinner"), rows(activity));
        assertEquals(List.of("Dinner"), stored());
    }

    @Test
    public void deletingFromARowsMenuRemovesThatTagOnly() {
        DiabetesTagsPickerActivity activity = open();
        ListView list = activity.findViewById(R.id.action_list);
        // Row 0 is "Breakfast"; long-pressing its checkbox opens the row's menu dialog.
        CheckBox first = activity.adapter.getView(0, null, list).findViewById(R.id.action_list_item_checkbox);
        assertTrue(first.performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Menu position 1 is the entry that removes the tag, as the assertions below confirm.
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Dinner"), rows(activity));
        assertEquals(List.of("Dinner"), stored());
    }
}
