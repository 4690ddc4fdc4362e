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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.csv.DataRepository;
import app.csv.DebouncedRepository;
import app.tags.Tag;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagsScreenTest {

    /** The current user's tags, kept in memory (ContentRepository is not in the build yet). */
    private final List<Tag> tags = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        tags.add(new Tag("Breakfast", 1));
        tags.add(new Tag("Dinner", 2));
        DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = (DataRepository) Proxy.newProxyInstance(
                DataRepository.class.getClassLoader(), new Class<?>[]{DataRepository.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAllTags":
                            return Flowable.just(new ArrayList<>(tags));
                        case "getTag":
                            for (Tag t : tags) {
                                if (t.id == (Long) args[0]) {
                                    return Single.just(t);
                                }
                            }
                            throw new IllegalArgumentException();
                        case "createTag":
                            Tag created = new Tag((String) args[0], 10 + tags.size());
                            tags.add(created);
                            return Single.just(created);
                        case "updateTag":
                            Tag renamed = (Tag) args[0];
                            tags.replaceAll(t -> t.id == renamed.id ? renamed : t);
                            return Single.just(true);
                        case "deleteTag":
                            tags.remove(args[0]);
                            return Single.just(true);
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private DiabetesTagsPickerActivity open() {
        // As the More tab opens it: with no tags given.
        DiabetesTagsPickerActivity activity =
                Robolectric.buildActivity(DiabetesTagsPickerActivity.class).setup().get();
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
            rows.add(activity.adapter.getItem(i).tag.name);
        }
        return rows;
    }

    @Test
    public void createsAndRenamesTagsInTheStoreAndTheList() {
        DiabetesTagsPickerActivity activity = open();
        assertEquals(List.of("Breakfast", "Dinner"), rows(activity));

        activity.onCreateItem();
        answer("Coffee");
        assertEquals("Coffee", tags.get(2).name);
        assertEquals(List.of("Breakfast", "Coffee", "Dinner"), rows(activity));

        activity.onEdit(activity.adapter.getItem(0));
        answer("Lunch");
        assertEquals(new Tag("Lunch", 1), tags.get(0));
        assertEquals(List.of("Lunch", "Coffee", "Dinner"), rows(activity));
    }

    @Test
    public void deletingFromARowsMenuRemovesThatTagOnly() {
        DiabetesTagsPickerActivity activity = open();
        ListView list = activity.findViewById(R.id.action_list);
        CheckBox first = activity.adapter.getView(0, null, list).findViewById(R.id.action_list_item_checkbox);
        assertTrue(first.performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(new Tag("Dinner", 2)), tags);
        assertEquals(List.of("Dinner"), rows(activity));
    }
}
