package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.input.DescriptionInputFragment;
import com.ralbelix.diabetes.input.PressureInputFragment;
import com.ralbelix.diabetes.input.TagsInputFragment;
import com.ralbelix.diabetes.input.WeightInputFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.tags.Tag;
import app.units.UnitManager;
import data.Measurement;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import mobi.obsario.view.picker.NumberPickerView;

/**
 * The Data tab as a user drives it: the unit question, the four pages, the date and time sheets and
 * the save button, against the app's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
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
    }

    @Test
    public void theUnitChosenOnFirstUseIsStoredAndThePickerFollowsIt() {
        InputHost first = open();
        chooseUnit(1); // mmol/l
        assertEquals(Integer.valueOf(UnitManager.MMOL), UnitManager.getSavedScrollerUnit(app));
        View glucose = page(first, PressureInputFragment.class).getView();
        assertNotNull(glucose.findViewById(R.id.scroller_high));
        assertNull(glucose.findViewById(R.id.glucose_scroller_Xxx));

        ShadowDialog.reset();
        InputHost next = open();
        // Asked once only: the next Data tab builds the whole + tenths picker at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(page(next, PressureInputFragment.class).getView().findViewById(R.id.scroller_low));
    }

    @Test
    public void eachSaveStoresTheReadingOfThePagesAndClearsThem() {
        Tag lunch = (Tag) store.createTag("lunch").blockingGet();
        Tag sport = (Tag) store.createTag("sport").blockingGet();
        InputHost host = open();
        chooseUnit(0); // mg/dl: three wheels
        glucose(host, 1, 2, 3);
        page(host, DescriptionInputFragment.class).binding.editText.setText("after lunch");
        chip(host, "lunch").performClick();
        WeightInputFragment weight = page(host, WeightInputFragment.class);
        weight.binding.toggleSwitch.setChecked(true);
        weight.binding.firstPicker.setValueAndNotify(72);
        weight.binding.secondPicker.setValueAndNotify(5);
        pickTime(host, 7, 45);
        host.binding.saveButton.performClick();
        rx.advanceTimeBy(2, TimeUnit.SECONDS);
        settle();

        assertEquals("", page(host, DescriptionInputFragment.class).binding.editText.getText().toString());
        assertNull(host.presenter.valueB);
        assertTrue(host.presenter.getItems().isEmpty());

        glucose(host, 0, 9, 8);
        page(host, DescriptionInputFragment.class).binding.editText.setText("before sport");
        // The save's store flush lists the tags again, none checked.
        assertTrue(!chip(host, "lunch").isChecked());
        chip(host, "sport").performClick();
        pickDate(host, 2026, Calendar.MARCH, 2);
        pickTime(host, 21, 10);
        host.binding.saveButton.performClick();
        settle();

        List<Measurement> readings = new ArrayList<>(store.getReadings());
        assertEquals(2, readings.size());
        Measurement first = readings.get(0).glucose == 123f ? readings.get(0) : readings.get(1);
        Measurement second = first == readings.get(0) ? readings.get(1) : readings.get(0);
        assertReading(first, 123f, 72.5f, "after lunch", lunch, 7, 45);
        assertReading(second, 98f, 0f, "before sport", sport, 21, 10);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(second.timestamp);
        assertEquals(2, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
        assertEquals(store.getCurrentUser().id, second.userId);
    }

    @Test
    public void savingWithoutAGlucoseValueStoresNothing() {
        InputHost host = open();
        // The unit question is left open, so the glucose page holds no value.
        page(host, DescriptionInputFragment.class).binding.editText.setText("no value");
        host.binding.saveButton.performClick();
        settle();
        assertTrue(store.getReadings().isEmpty());
        assertEquals("", page(host, DescriptionInputFragment.class).binding.editText.getText().toString());
    }

    @Test
    public void tagsAreCreatedRenamedAndDeletedFromTheTagsPage() {
        InputHost host = open();
        TagsInputFragment tags = page(host, TagsInputFragment.class);
        tags.binding.newTagButton.performClick();
        answer("  ");
        // An empty name is refused with a message, and nothing is created.
        assertEquals(app.getString(R.string.empty_string), ShadowToast.getTextOfLatestToast());
        assertTrue(store.getAllTags().blockingFirst().isEmpty());
        tags.binding.newTagButton.performClick();
        answer("supper");
        assertEquals("supper", chip(host, "supper").getText().toString());

        tags.binding.firstButton.performClick(); // edit mode: chips show their edit icon
        assertTrue(chip(host, "supper").isCloseIconVisible());
        chip(host, "supper").performCloseIconClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit).performClick();
        answer("dinner");
        assertEquals("dinner", store.getAllTags().blockingFirst().get(0).name);

        chip(host, "dinner").performCloseIconClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settleFlush();
        assertTrue(store.getAllTags().blockingFirst().isEmpty());
        assertEquals(0, tags.binding.tagsView.tagsContainer.getChildCount());
    }

    /** Types the text into the open text dialog and confirms it. */
    private void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_get_string_text)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settleFlush();
    }

    /** Lets the store's delayed flush run, which lists the tags again. */
    private void settleFlush() {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    private void assertReading(Measurement m, float glucose, float weight, String description, Tag tag, int hour, int minute) {
        assertEquals(glucose, m.glucose, 0.01);
        assertEquals(weight, m.weight, 0.01);
        assertEquals(description, m.description);
        assertEquals(1, m.tags.size());
        assertEquals(tag.id, m.tags.get(0).id);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(m.timestamp);
        assertEquals(hour, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, time.get(Calendar.MINUTE));
    }

    private InputHost open() {
        DataTabHost activity = Robolectric.buildActivity(DataTabHost.class).setup().visible().get();
        InputHost host = new InputHost();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, host).commitNow();
        settle();
        return host;
    }

    private void settle() {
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
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private void glucose(InputHost host, int hundreds, int tens, int ones) {
        View glucose = page(host, PressureInputFragment.class).getView();
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_Xxx)).setValueAndNotify(hundreds);
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_xXx)).setValueAndNotify(tens);
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_xxX)).setValueAndNotify(ones);
    }

    private Chip chip(InputHost host, String name) {
        TagsInputFragment tags = page(host, TagsInputFragment.class);
        for (int i = 0; i < tags.binding.tagsView.tagsContainer.getChildCount(); i++) {
            Chip chip = (Chip) tags.binding.tagsView.tagsContainer.getChildAt(i);
            if (chip.getText().toString().equals(name)) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    private void pickTime(InputHost host, int hour, int minute) {
        host.binding.timeInput.performClick();
        settle();
        View sheet = host.getChildFragmentManager().findFragmentByTag("DATE_PICKER").getView();
        TimePicker picker = sheet.findViewById(R.id.picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        ((Button) sheet.findViewById(R.id.ok)).performClick();
        settle();
    }

    private void pickDate(InputHost host, int year, int month, int day) {
        host.binding.dateInput.performClick();
        settle();
        View sheet = host.getChildFragmentManager().findFragmentByTag("DATE_PICKER").getView();
        ((DatePicker) sheet.findViewById(R.id.picker)).updateDate(year, month, day);
        ((Button) sheet.findViewById(R.id.ok)).performClick();
        settle();
    }
}
