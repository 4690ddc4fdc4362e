/*
 * Runs the app from `MainActivity` through entering readings on the Data tab, listing them on the
 * History tab, editing and deleting through long-press menus, switching the weight unit and
 * exporting. RxJava's computation and io schedulers are routed to one `TestScheduler`, so
 * background work runs only when `settle` triggers it. `settle` also drains the main looper, so
 * each user action is followed by `settle`, `settleFlush` or `await` before anything is asserted.
 * The store is rebuilt over the content provider before each test, and `DataTabClocks` is started
 * with each `MainActivity` and stopped after each test.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.ralbelix.diabetes.input.DescriptionInputFragment;
import com.ralbelix.diabetes.input.ItemEditActivity;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.diabetes.ui.HistoryFragment;
import app.history.HistoryAdapter;
import app.history.ItemViewHolder;
import app.history.LabelItem;
import app.tags.Tag;
import data.Measurement;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import mobi.obsario.view.picker.NumberPickerView;
import testing.DataTabClocks;
import viewmodel.InputHost;

/**
 * The diary as a user keeps it, in the program the README's start command starts: the manifest's
 * application and MainActivity with their own injection. Readings are entered on the Data tab,
 * listed on the History tab, edited on the edit screen and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Virtual-time scheduler. Queued rx work runs only in `triggerActions` or `advanceTimeBy`,
     * never on its own.
     */
    private final TestScheduler rx = new TestScheduler();
    private DebouncedRepository store;
    private MainActivity main;
    /**
     * Wall-clock time just before the activity starts. It is the lower bound for the first
     * reading's timestamp, with 1000 ms of slack.
     */
    private long started;

    @Before
    public void start() {
        // Installed before the activity is built, so every scheduler the screens ask for is the
        // test scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        RxJavaPlugins.setIoSchedulerHandler(s -> rx);
        // The store as the application's start makes it, new per test so no screen of an earlier
        // test listens to its flushes.
        store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        started = System.currentTimeMillis();
        // `setup` runs the activity through create, start and resume, and `settle` then runs the
        // rx and main-looper work this queues.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Used on this activity and stopped again in `resetRx` and in the weight test before
        // `MainActivity` is rebuilt.
        DataTabClocks.of(main);
    }

    @After
    public void resetRx() {
        // Puts the default schedulers back so later tests and classes get real rx scheduling.
        RxJavaPlugins.reset();
        DataTabClocks.stop();
    }

    @Test
    public void readingsEnteredOnTheDataTabAreStoredAndListedOnTheHistoryTab() throws InterruptedException {
        // The tags are created before the Data tab is read, and `settleFlush` lets the store's
        // flush reach the screens, so their chips can be found by name.
        Tag lunch = (Tag) store.createTag("lunch").blockingGet();
        Tag sport = (Tag) store.createTag("sport").blockingGet();
        settleFlush();
        InputHost data = tab(InputHost.class);

        // Nothing entered: the unit question is still open, so there is no glucose value and the
        // save stores nothing, only clears the pages.
        page(data, DescriptionInputFragment.class).binding.editText.setText("nothing");
        // With no unit chosen yet there is no glucose value. The save should store nothing and
        // only clear the pages, including the typed description.
        data.binding.saveButton.performClick();
        settle();
        assertTrue(store.getReadings().isEmpty());
        assertEquals("", page(data, DescriptionInputFragment.class).binding.editText.getText().toString());

        // Answers the unit question with the first list entry, the one the comment marks mg/dl,
        // which unlocks glucose input.
        chooseUnit(0); // mg/dl
        // Hundreds 1, tens 2, ones 3 give 123.
        glucose(data, 1, 2, 3);
        page(data, DescriptionInputFragment.class).binding.editText.setText("after lunch");
        chip(data, "lunch").performClick();
        WeightInputFragment weight = page(data, WeightInputFragment.class);
        assertEquals("[kg]", weight.binding.statusLabel.getText().toString());
        // Switching weight on shows the pickers and the unit label, switching off hides them again.
        View[] weightViews = {weight.binding.firstPicker, weight.binding.secondPicker, weight.binding.statusLabel};
        weight.binding.toggleSwitch.setChecked(true);
        settle();
        for (View v : weightViews) assertEquals(View.VISIBLE, v.getVisibility());
        weight.binding.toggleSwitch.setChecked(false);
        settle();
        for (View v : weightViews) assertEquals(View.INVISIBLE, v.getVisibility());
        weight.binding.toggleSwitch.setChecked(true);
        settle();
        // Whole part 72 and tenth 5 give 72.5, as `assertReading` checks later.
        weight.binding.firstPicker.setValueAndNotify(72);
        weight.binding.secondPicker.setValueAndNotify(5);
        data.binding.saveButton.performClick();
        // Moves the test scheduler's clock two seconds, so rx work the save has delayed can come
        // due before the flush is settled.
        rx.advanceTimeBy(2, TimeUnit.SECONDS);
        settleFlush();

        // Hundreds 0, tens 9, ones 8 give 98. This reading is expected to be stored with weight 0.
        glucose(data, 0, 9, 8);
        page(data, DescriptionInputFragment.class).binding.editText.setText("before sport");
        chip(data, "sport").performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        pickDate(data, yesterday);
        pickTime(data, 21, 10);
        data.binding.saveButton.performClick();
        settleFlush();

        List<Measurement> readings = new ArrayList<>(store.getReadings());
        assertEquals(2, readings.size());
        // The store's order is not relied on, so the two readings are told apart by their glucose
        // value, 123.
        Measurement first = readings.get(0).glucose == 123f ? readings.get(0) : readings.get(1);
        Measurement second = first == readings.get(0) ? readings.get(1) : readings.get(0);
        assertReading(first, 123f, 72.5f, "after lunch", lunch);
        assertReading(second, 98f, 0f, "before sport", sport);
        // The first kept the time the tab showed, now; the second the picked day and time.
        assertTrue(first.timestamp >= started - 1000 && first.timestamp <= System.currentTimeMillis());
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(second.timestamp);
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), time.get(Calendar.DAY_OF_YEAR));
        assertEquals(21, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(10, time.get(Calendar.MINUTE));
        assertEquals(store.getCurrentUser().id, second.userId);

        // The expected list is a "Today" label, the first reading, a "Yesterday" label and the
        // second reading, which makes four adapter items.
        main.historyButton.performClick();
        HistoryFragment history = tab(HistoryFragment.class);
        await(() -> history.adapter.getItemCount() == 4);
        assertEquals(Arrays.asList("Today", "#" + first.id, "Yesterday", "#" + second.id), rows(history.adapter));
    }

    @Test
    public void aReadingIsEditedFromTheHistoryTabAndADeletedOneIsGoneAfterANewStart() throws InterruptedException {
        // Answered before the readings are inserted, since the unit dialog is the latest dialog
        // shown at start.
        chooseUnit(0); // asked on first use, mg/dl
        long now = System.currentTimeMillis();
        Tag lunch = (Tag) store.createTag("lunch").blockingGet();
        Measurement kept = store.insertReading(110f, now, 70f, "before", Arrays.asList(lunch), store.getCurrentUser());
        // A second reading one minute earlier. On the History tab it follows the kept one, giving
        // three items with the label.
        store.insertReading(90f, now - 60000, 0f, "", new ArrayList<>(), store.getCurrentUser());
        main.historyButton.performClick();
        HistoryFragment history = tab(HistoryFragment.class);
        await(() -> history.adapter.getItemCount() == 3);

        // Position 1 is the kept reading just under the "Today" label, and menu entry 0 is Edit.
        // This only starts an intent, which is read back below.
        longPress(history, 1, 0); // Edit
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the captured intent, so it gets the same extras as the real
        // start.
        ItemEditActivity editor = Robolectric.buildActivity(ItemEditActivity.class, edit).setup().get();
        // Only the tens picker is moved to 4, so 110 becomes 140 and every other field should stay
        // as it was.
        settle();
        ((NumberPickerView) page(editor.getSupportFragmentManager().findFragmentByTag("INPUT"), PressureInputFragment.class)
                .getView().findViewById(R.id.glucose_scroller_xXx)).setValueAndNotify(4);
        // Saving through `onOptionsItemSelected` is expected to finish the editor and write the
        // reading straight to the store.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_mode_save));
        assertTrue(editor.isFinishing());
        Measurement saved = store.getReading(kept.id);
        assertEquals(140f, saved.glucose, 0.01);
        // The fields left alone keep their values.
        assertEquals(70f, saved.weight, 0.01);
        assertEquals("before", saved.description);
        assertEquals(now, saved.timestamp);
        assertEquals(lunch.id, saved.tags.get(0).id);
        // The History row is rebound after the store's flush and a background diff, so the shown
        // value is polled.
        await(() -> "140".equals(row(history, 1).glucoseView.getText().toString()));

        // Position 2 is the older, 90 reading, and menu entry 1 is Delete.
        longPress(history, 2, 1); // Delete
        await(() -> history.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("Today", "#" + kept.id), rows(history.adapter));

        // A new start reads the store again, as DiabetesApplication makes it.
        ContentRepository restarted = new ContentRepository(app);
        // A separate repository over the same content provider, so the count reflects what was
        // written to the database and not the test store's memory.
        restarted.restoreFrom(app);
        assertEquals(1, restarted.getReadings().size());
        assertEquals(kept.id, restarted.getReadings().get(0).id);
    }

    /**
     * The qualifiers fix the screen at 360×640 dp and xhdpi, 720 px wide, so the picker text
     * checks in `pick` use a known width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theWeightPageTakesWeightsPastNinetyNineKeepsItsSwitchOnAndSwitchesTheUnit() throws InterruptedException {
        chooseUnit(0); // mg/dl
        InputHost data = tab(InputHost.class);
        WeightInputFragment weight = page(data, WeightInputFragment.class);
        weight.binding.toggleSwitch.setChecked(true);
        settle();
        // Each weight is picked and saved with a glucose value; the switch is left alone.
        for (float kg : new float[]{81.4f, 104.7f}) {
            // 100 mg/dl, a glucose value given with each weight so the save stores a reading.
            glucose(data, 1, 0, 0);
            // For 104.7 the whole part is 104, past two digits, and for 81.4 it is 81.
            pick(weight.binding.firstPicker, (int) kg);
            // Tenth digit: 104.7×10 rounds to 1047 and 1047 % 10 = 7. For 81.4 it is 814 % 10 = 4.
            pick(weight.binding.secondPicker, Math.round(kg * 10) % 10);
            data.binding.saveButton.performClick();
            settleFlush();
            assertWeightInputOn(weight);
        }
        List<Float> weights = new ArrayList<>();
        for (Measurement m : store.getReadings()) weights.add(m.weight);
        weights.sort(null);
        // Sorted because the store's order is not relied on. Both weights must come back exactly
        // as picked.
        assertEquals(Arrays.asList(81.4f, 104.7f), weights);
        main.historyButton.performClick();
        HistoryFragment history = tab(HistoryFragment.class);
        await(() -> history.adapter.getItemCount() == 3);

        // Tapping the unit label switches kilograms to pounds and saves unit 1 under
        // `WEIGHT_UNIT`.
        weight.binding.statusLabel.performClick();
        assertEquals("[lbs]", weight.binding.statusLabel.getText().toString());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("WEIGHT_UNIT", 0));

        // Stopped before the new `MainActivity` is passed to `of`, so it is not running for both
        // activities at once.
        DataTabClocks.stop();
        main = DataTabClocks.of(Robolectric.buildActivity(MainActivity.class).setup().get());
        settle();
        assertWeightInputOn(page(tab(InputHost.class), WeightInputFragment.class));
    }

    @Test
    public void aReadingSavedWithoutADescriptionIsExportedAsXmlAndCsvAtOnce() {
        chooseUnit(0); // mg/dl
        InputHost data = tab(InputHost.class);
        glucose(data, 1, 1, 1); // no description typed
        data.binding.saveButton.performClick();
        settleFlush();
        glucose(data, 0, 9, 8);
        page(data, DescriptionInputFragment.class).binding.editText.setText("after lunch");
        data.binding.saveButton.performClick();
        settleFlush();

        // AsyncTask work then runs inline on the calling thread, and `reset` undoes this before
        // the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        // Radio choices: data, save to file, then the XML format. The same run is repeated below
        // with the CSV format.
        ExportDataActivityTest.check(export, R.id.file_export_radio_data);
        ExportDataActivityTest.check(export, R.id.file_export_radio_save);
        ExportDataActivityTest.check(export, R.id.file_export_radio_xml);
        shadowOf(export).clickMenuItem(R.id.menu_mode_save);
        // The started result intent is answered through the export test's helper, and the text it
        // returns is what the activity wrote.
        String xml = ExportDataActivityTest.answer(export, shadowOf(export).getNextStartedActivityForResult().intent).toString();
        assertEquals(export.getString(R.string.message_data_has_been_saved), ShadowToast.getTextOfLatestToast());
        ExportDataActivityTest.check(export, R.id.file_export_radio_csv);
        shadowOf(export).clickMenuItem(R.id.menu_mode_save);
        String csv = ExportDataActivityTest.answer(export, shadowOf(export).getNextStartedActivityForResult().intent).toString();
        ShadowPausedAsyncTask.reset();
        // The reading saved without a description must still give an empty description element and
        // no tags.
        assertTrue(xml, xml.contains("<description></description><weight>0.0</weight><tags /><glucose>111.0</glucose>"));
        assertTrue(xml, xml.contains("<description>after+lunch</description><weight>0.0</weight><tags /><glucose>98.0</glucose>"));
        // In the CSV line the untyped description is an empty field between the glucose value and
        // the weight.
        assertTrue(csv, csv.contains(",111.0,,,0.0\n"));
        assertTrue(csv, csv.contains(",98.0,after lunch,,0.0\n"));
    }

    /** Picks the number as a finger leaves it: the picker's middle row shows it, readably. */
    private void pick(NumberPickerView picker, int number) throws InterruptedException {
        // Sets the value and then polls until the middle row of the picker's inner list shows that
        // number.
        picker.setValueAndNotify(number);
        RecyclerView rows = (RecyclerView) picker.getChildAt(0);
        await(() -> {
            // Finds the row under the list's centre point, (width/2, height/2), which is the
            // selected row.
            View middle = rows.findChildViewUnder(rows.getWidth() / 2f, rows.getHeight() / 2f);
            TextView text = middle == null ? null : middle.findViewById(R.id.text);
            // The text must match the number, be at least 20 px in size and fit within the list's
            // width.
            return text != null && text.getText().toString().equals("" + number) && text.getTextSize() >= 20
                    && text.getPaint().measureText("" + number) <= rows.getWidth();
        });
    }

    private static void assertWeightInputOn(WeightInputFragment weight) {
        assertTrue(weight.binding.toggleSwitch.isChecked());
        assertEquals(View.VISIBLE, weight.binding.firstPicker.getVisibility());
        assertEquals(View.VISIBLE, weight.binding.secondPicker.getVisibility());
    }

    /**
     * Clicks entry `which` in the list of the latest dialog. It relies on that dialog being the
     * unit question.
     */
    private void chooseUnit(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        settle();
    }

    /**
     * After the long press, the latest dialog is the row's menu, and `choice` selects its entry.
     */
    private void longPress(HistoryFragment history, int position, int choice) {
        row(history, position).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        settle();
    }

    private ItemViewHolder row(HistoryFragment history, int position) {
        RecyclerView list = history.getView().findViewById(R.id.historyList);
        // Forces a 720×2000 layout so the RecyclerView binds view holders. Without a layout
        // `findViewHolderForAdapterPosition` finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return (ItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the differ's current list, which is what is displayed. Labels appear by their text and
     * readings as "#" plus their id.
     */
    private static List<String> rows(HistoryAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (HistoryAdapter.Row row : adapter.differ.getCurrentList()) {
            rows.add(row instanceof LabelItem ? ((LabelItem) row).label : "#" + row.getId());
        }
        return rows;
    }

    /**
     * Also requires exactly one tag on the reading.
     */
    private static void assertReading(Measurement m, float glucose, float weight, String description, Tag tag) {
        assertEquals(glucose, m.glucose, 0.01);
        assertEquals(weight, m.weight, 0.01);
        assertEquals(description, m.description);
        assertEquals(1, m.tags.size());
        assertEquals(tag.id, m.tags.get(0).id);
    }

    /**
     * Settles first so a tab switch that is still pending has taken effect before the fragments
     * are searched.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        settle();
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T page(Fragment host, Class<T> type) {
        return find(host.getChildFragmentManager(), type);
    }

    /**
     * Returns the first fragment of the type, or fails the test if the manager holds none.
     */
    private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The three pickers set the hundreds, tens and ones digits of the glucose value, in that
     * order.
     */
    private void glucose(InputHost host, int hundreds, int tens, int ones) {
        View glucose = page(host, PressureInputFragment.class).getView();
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_Xxx)).setValueAndNotify(hundreds);
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_xXx)).setValueAndNotify(tens);
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_xxX)).setValueAndNotify(ones);
    }

    /**
     * Chips are matched on their shown text, so a tag must be flushed to the Tags page before it
     * can be found.
     */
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

    private void pickDate(InputHost host, Calendar day) {
        // The date and time fields both open a sheet under the `DATE_PICKER` tag, and its picker
        // has the id `picker`.
        View sheet = sheet(host, host.binding.dateInput);
        ((DatePicker) sheet.findViewById(R.id.picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ok(sheet);
    }

    private void pickTime(InputHost host, int hour, int minute) {
        View sheet = sheet(host, host.binding.timeInput);
        ((TimePicker) sheet.findViewById(R.id.picker)).setHour(hour);
        ((TimePicker) sheet.findViewById(R.id.picker)).setMinute(minute);
        ok(sheet);
    }

    /** Taps the date or time field and returns the sheet it opens. */
    private View sheet(InputHost host, View field) {
        field.performClick();
        settle();
        // Returns null if no sheet is open under that tag, so the caller's `findViewById` then
        // fails.
        return host.getChildFragmentManager().findFragmentByTag("DATE_PICKER").getView();
    }

    private void ok(View sheet) {
        ((Button) sheet.findViewById(R.id.ok)).performClick();
        settle();
    }

    /**
     * Five rounds, because rx work can post to the main looper and looper work can queue more rx
     * work.
     */
    private void settle() {
        for (int i = 0; i < 5; i++) {
            rx.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the store's flush, 100 ms after a write, reach the screens. */
    private void settleFlush() {
        // 200 ms of looper time covers the 100 ms flush delay, and the settles on each side run
        // the work around it.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    /** The history list diffs on a background thread and posts back. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of settling, 20 ms of looper time and a 5 ms real sleep for the
        // background diff thread. After that the condition is asserted once more.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }
}
