/*
 * Starts the real main screen for each test and works its Data tab through dialogs, chips and
 * buttons, checking the outcome both on screen and in the store. RxJava 2 io and computation work
 * both go to one TestScheduler, so nothing runs until settle() releases it, and settle()
 * alternates that with draining the main looper because each can queue work for the other.
 * answer() and the delete path end with settleFlush(), so checks made right after them see the
 * tags listed again. page() and chip() find pages and tag chips by type and text and fail the test
 * when nothing matches.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.chip.Chip;
import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.input.PressureInputFragment;
import com.ralbelix.diabetes.input.TagsInputFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.units.UnitManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import testing.DataTabClocks;

/**
 * Rules of the Data tab of the started main screen that the diary flow (DiaryFlowTest) does not
 * take: the unit question in mmol/l and asked once only, and the tags page's create, rename and
 * delete, against the app's store.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A TestScheduler runs only what triggerActions() releases, and its clock is never advanced
     * here, so only work due now runs on it.
     */
    private final TestScheduler rx = new TestScheduler();
    private DebouncedRepository store;

    @Before
    public void openStore() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        RxJavaPlugins.setIoSchedulerHandler(s -> rx);
        // A new store per test, so no page of an earlier test listens to its flushes.
        store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        // Cancels the timers of the Data tabs that open() noted; a test that opens two screens
        // leaves two.
        DataTabClocks.stop();
    }

    @Test
    public void theUnitChosenOnFirstUseIsStoredAndThePickerFollowsIt() {
        InputHost first = open();
        chooseUnit(1); // mmol/l
        assertEquals(Integer.valueOf(UnitManager.MMOL), UnitManager.getSavedScrollerUnit(app));
        View glucose = page(first, PressureInputFragment.class).getView();
        // With mmol/l the glucose page shows the scroller_high picker and not
        // glucose_scroller_Xxx.
        assertNotNull(glucose.findViewById(R.id.scroller_high));
        assertNull(glucose.findViewById(R.id.glucose_scroller_Xxx));

        // Forgets the dialogs of the first start, so the check below sees only what the second
        // start shows.
        ShadowDialog.reset();
        InputHost next = open();
        // Asked once only: the next Data tab builds the whole + tenths picker at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(page(next, PressureInputFragment.class).getView().findViewById(R.id.scroller_low));
    }

    @Test
    public void tagsAreCreatedRenamedAndDeletedFromTheTagsPage() {
        InputHost host = open();
        TagsInputFragment tags = page(host, TagsInputFragment.class);
        tags.binding.newTagButton.performClick();
        // Two spaces count as an empty name.
        answer("  ");
        // An empty name is refused with a message, and nothing is created.
        assertEquals(app.getString(R.string.empty_string), ShadowToast.getTextOfLatestToast());
        assertTrue(store.getAllTags().blockingFirst().isEmpty());
        tags.binding.newTagButton.performClick();
        answer("supper");
        // answer() has already let the flush run, so the new chip is on the page.
        assertEquals("supper", chip(host, "supper").getText().toString());

        tags.binding.firstButton.performClick(); // edit mode: chips show their edit icon
        assertTrue(chip(host, "supper").isCloseIconVisible());
        // In edit mode the close icon opens the tag's dialog with edit and delete actions.
        chip(host, "supper").performCloseIconClick();
        // The edit action opens the same kind of text dialog that answer() fills.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit).performClick();
        answer("dinner");
        assertEquals("dinner", store.getAllTags().blockingFirst().get(0).name);

        chip(host, "dinner").performCloseIconClick();
        // Delete asks for confirmation in a further AlertDialog, whose positive button removes the
        // tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirmation does not go through answer(), so the flush is let run here.
        settleFlush();
        assertTrue(store.getAllTags().blockingFirst().isEmpty());
        // The chips follow the store: none are left once the tags are listed again.
        assertEquals(0, tags.binding.tagsView.tagsContainer.getChildCount());
    }

    @Test
    public void aPickedTagStaysPickedWhenTheTagsAreListedAgain() {
        InputHost host = open();
        TagsInputFragment tags = page(host, TagsInputFragment.class);
        tags.binding.newTagButton.performClick();
        answer("supper");
        // Picking the chip adds the tag to the presenter's items.
        chip(host, "supper").performClick();
        // A new tag makes the store list the tags again.
        tags.binding.newTagButton.performClick();
        answer("sport");
        // Though the tags were listed again, supper keeps its check and stays first among the
        // presenter's items.
        assertTrue(chip(host, "supper").isChecked());
        assertEquals("supper", host.presenter.getItems().get(0).name);
        chip(host, "sport").performClick();
        // Picked tags add up: both are now among the items.
        assertEquals(2, host.presenter.getItems().size());
    }

    /** Types the text into the open text dialog and confirms it. */
    private void answer(String text) {
        // The text dialog must be the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_get_string_text)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Every answer ends with the flush, so callers can check chips and store at once.
        settleFlush();
    }

    /** Lets the store's delayed flush run, which lists the tags again. */
    private void settleFlush() {
        settle();
        // The flush waits on the main looper's clock, so 200 ms of looper time lets it run, and
        // the settle() calls on either side run the rx work that leads to it and follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    /** Starts the main screen and returns its Data tab. */
    private InputHost open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Runs the Data tab's loading on the rx scheduler before the page is looked up.
        settle();
        DataTabClocks.of(main);
        return page(main.getSupportFragmentManager(), InputHost.class);
    }

    private void settle() {
        // Five rounds is a fixed bound: each round runs the scheduler's due actions and then the
        // main looper's tasks, and either can queue more work for the other.
        for (int i = 0; i < 5; i++) {
            rx.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void chooseUnit(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        settle();
    }

    private <T extends Fragment> T page(InputHost host, Class<T> type) {
        // Data tab pages are child fragments of the host, not of the activity.
        return page(host.getChildFragmentManager(), type);
    }

    private static <T extends Fragment> T page(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails at once, naming the missing page type, rather than returning null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private Chip chip(InputHost host, String name) {
        TagsInputFragment tags = page(host, TagsInputFragment.class);
        // Every child of the container is cast to Chip; a child of another type would throw
        // ClassCastException.
        for (int i = 0; i < tags.binding.tagsView.tagsContainer.getChildCount(); i++) {
            Chip chip = (Chip) tags.binding.tagsView.tagsContainer.getChildAt(i);
            if (chip.getText().toString().equals(name)) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + name);
    }
}
