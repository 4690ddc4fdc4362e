/*
 * Tests the history screen and the item-info screen against readings kept in memory. setUp
 * installs a new DebouncedRepository whose delegate is a dynamic proxy over the readings list. The
 * proxy answers only getReadings, getReading and updateReading, and its updateReading removes the
 * reading. HistoryFragment is added to a HostActivity whose injector does nothing. The tests then
 * check the adapter's current list, the laid-out view holders or the intents started from the
 * host. ItemInfoActivity is started directly with an ITEM_ID extra.
 */
package app.diabetes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.ItemInfoActivity;
import com.ralbelix.diabetes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.csv.DataRepository;
import app.csv.DebouncedRepository;
import app.history.EntryItem;
import app.history.ExtendedItemViewHolder;
import app.history.HistoryAdapter;
import app.history.ItemViewHolder;
import app.history.LabelItem;
import app.tags.Tag;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import data.Measurement;

/**
 * Runs under the plain Application class, so the manifest's application does not run and never
 * sets up a store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryTest {

    /** Hosts the injected fragment; its injector does nothing, as no DI component is wired yet. */
    public static class HostActivity extends AppCompatActivity implements HasAndroidInjector {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, which is where AppCompat reads it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Object> androidInjector() {
            // Accepts any instance and injects nothing into it.
            return instance -> { };
        }
    }

    /**
     * The proxy reads from this list. reading() adds to it, and the proxy's updateReading removes
     * from it.
     */
    private final List<Measurement> readings = new ArrayList<>();
    /**
     * The clock is read once per test, so every reading dated now lands in the Today group.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        // A fresh store holder per test, over readings kept in memory (ContentRepository is not in
        // the build yet). The store's updateReading deletes.
        DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        // Every call the store makes on its delegate goes through this handler and is dispatched
        // by method name.
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = (DataRepository) Proxy.newProxyInstance(
                DataRepository.class.getClassLoader(), new Class<?>[]{DataRepository.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReadings":
                            // A copy is returned, so readings added or removed later are only seen
                            // on the next fetch.
                            return new ArrayList<>(readings);
                        case "getReading":
                            for (Measurement m : readings) {
                                // Matches the reading by id; an id that is not in the list gives
                                // null.
                                if (m.id == (Long) args[0]) {
                                    return m;
                                }
                            }
                            return null;
                        case "updateReading":
                            // remove(Object) matches by equals, so the Measurement passed in is
                            // taken out of the list.
                            readings.remove(args[0]);
                            return null;
                        default:
                            // Any other delegate call throws, so a test that reaches an unexpected
                            // store method fails.
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /** Tests that start the manifest's application keep a store left set, so none is left here. */
    @After
    public void tearDown() {
        // Only the delegate is cleared; the next setUp replaces the holder itself.
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = null;
    }

    private Measurement reading(long id, float glucose, long timestamp, String description, Tag... tags) {
        // Weight is created as 0; a test that needs a weight sets it on the returned object.
        Measurement m = new Measurement(id, 1, glucose, 0, timestamp, description, Arrays.asList(tags));
        readings.add(m);
        return m;
    }

    private HostActivity host;

    private HistoryFragment showHistory() {
        // host is kept so tests can read started intents and the saved setting from it.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        HistoryFragment fragment = new HistoryFragment();
        // commitNow adds the fragment at once, and the idle then runs whatever its creation
        // posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static RecyclerView laidOut(HistoryFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.historyList);
        // Without a measure and layout the RecyclerView creates no view holders; 720 by 2000 px
        // gives enough room for every row these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    /** AsyncListDiffer diffs on a background thread and posts back; the flush comes 100 ms late. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 20 ms of looper time plus a 5 ms real sleep. That is 4 s of
        // looper time and about 1 s of real time, which lets the background diff finish and its
        // result be posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // The check is made once more, so a condition that is still false fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> rows(HistoryAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (HistoryAdapter.Row row : adapter.differ.getCurrentList()) {
            // Headings print as their text and entries as #id, so a list reads as [Today, #1,
            // ...].
            rows.add(row instanceof LabelItem ? ((LabelItem) row).label : "#" + row.getId());
        }
        return rows;
    }

    @Test
    public void listsReadingsNewestFirstUnderDayHeadings() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.set(Calendar.HOUR_OF_DAY, 12);
        // Reading 3 is dated noon on the 1st of last month, so it falls under the Last month
        // heading.
        reading(3, 101f, lastMonth.getTimeInMillis(), null);
        reading(1, 120f, now, "after lunch", new Tag("sport", 1));
        // 100 days back puts reading 4 under Older.
        reading(4, 90f, now - 100L * 24 * 3600 * 1000, null);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        reading(2, 110f, yesterday.getTimeInMillis(), null);
        // Reading 5 is one second older than reading 2, so newest-first places it right after
        // reading 2 under Yesterday.
        reading(5, 95f, yesterday.getTimeInMillis() - 1000, null);

        HistoryFragment fragment = showHistory();

        // Each group is headed by its label and lists its readings newest first.
        assertEquals(Arrays.asList("Today", "#1", "Yesterday", "#2", "#5", "Last month", "#3", "Older", "#4"),
                rows(fragment.adapter));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tooFewData).getVisibility());
        RecyclerView list = laidOut(fragment);
        assertEquals("Today", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("120.0", row.glucoseView.getText().toString());
        // Alpha 1 marks an icon whose data is present: reading 1 has a tag and a description.
        assertEquals(1f, row.tagsIcon.getAlpha(), 0f);
        assertEquals(1f, row.descriptionIcon.getAlpha(), 0f);
        // Position 3 is reading 2, which has no tags, so its tag icon is dimmed to 0.1.
        assertEquals(0.1f, ((ItemViewHolder) list.findViewHolderForAdapterPosition(3)).tagsIcon.getAlpha(), 0f);
    }

    @Test
    public void showsTooFewDataWhenEmptyAndRefreshesWhenTheStoreChanges() throws InterruptedException {
        HistoryFragment fragment = showHistory();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tooFewData).getVisibility());

        reading(7, 130f, now, null);
        DebouncedRepository.RepositoryHolder.INSTANCE.scheduleFlush();

        await(() -> fragment.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("Today", "#7"), rows(fragment.adapter));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tooFewData).getVisibility());
    }

    @Test
    public void historySettingsMenuSwitchesToExtendedRowsAndKeepsTheSetting() {
        reading(1, 120f, now, "after lunch", new Tag("sport", 1), new Tag("fruit", 2));
        HistoryFragment fragment = showHistory();
        // Before the setting changes, rows use the default holder.
        assertTrue(laidOut(fragment).findViewHolderForAdapterPosition(1) instanceof ItemViewHolder);

        // Selecting the history settings item switches the row type at once and reports the item
        // as handled.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_historySettings)));

        // The chosen type is read back from the activity's stored setting.
        assertEquals(HistorySettingsFragment.AdapterType.EXTENDED, HistorySettingsFragment.getAdapterType(host));
        ExtendedItemViewHolder row =
                (ExtendedItemViewHolder) laidOut(fragment).findViewHolderForAdapterPosition(1);
        assertEquals("after lunch", row.descriptionView.getText().toString());
        // Extended rows put ", " after each tag name and show "-" for the weight of 0 that
        // reading() gives.
        assertEquals("sport, fruit, ", row.tagsView.getText().toString());
        assertEquals("-", row.weightView.getText().toString());
        // A new history screen starts with the kept setting.
        HistoryFragment again = showHistory();
        // A new fragment starts with viewType 1, read from the stored setting.
        assertEquals(1, again.adapter.viewType);
    }

    @Test
    public void tapOnAReadingOpensItsDetails() {
        reading(42, 120f, now, null);
        HistoryFragment fragment = showHistory();

        // Position 1 is the first reading; position 0 is the Today heading.
        laidOut(fragment).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ItemInfoActivity.class.getName(), started.getComponent().getClassName());
        // The reading's id goes as a long ITEM_ID extra; -1 only appears if the extra is missing.
        assertEquals(42L, started.getLongExtra("ITEM_ID", -1));
    }

    @Test
    public void filterMenuStartsTheFilterScreen() {
        HistoryFragment fragment = showHistory();
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter)));
        assertEquals("com.ralbelix.diabetes.DataFilterActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemInfoShowsTheReadingAndDeletesIt() {
        Measurement m = reading(5, 123.5f, now, "fasting", new Tag("a", 1), new Tag("b", 2));
        // getReading returns this same object, so the weight set here is what the activity shows.
        m.weight = 72.5f;
        ActivityController<ItemInfoActivity> controller = Robolectric.buildActivity(ItemInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemInfoActivity.class).putExtra("ITEM_ID", 5L)).setup();
        ItemInfoActivity info = controller.get();

        assertEquals("123.5", ((TextView) info.findViewById(R.id.dialog_systolic_info_id)).getText().toString());
        assertEquals("72.5", ((TextView) info.findViewById(R.id.dialog_weight_info_id)).getText().toString());
        assertEquals("fasting", ((TextView) info.findViewById(R.id.dialog_description_info_id)).getText().toString());
        // Tag names are shown with "; " after each one.
        assertEquals("a; b; ", ((TextView) info.findViewById(R.id.dialog_info_tag_id)).getText().toString());

        // The delete item reaches the proxy's updateReading, which empties readings, and the
        // activity then finishes.
        assertTrue(shadowOf(info).clickMenuItem(R.id.menu_mode_delete));
        assertTrue(readings.isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void itemInfoClosesOnReturnWhenItsReadingWasDeletedMeanwhile() {
        reading(5, 123.5f, now, "fasting");
        ActivityController<ItemInfoActivity> controller = Robolectric.buildActivity(ItemInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemInfoActivity.class).putExtra("ITEM_ID", 5L)).setup();
        // Emptying the list makes getReading return null for id 5.
        readings.clear(); // deleted on the edit screen
        // The pause and resume make the activity look the reading up again; finding none, it
        // finishes.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void itemInfoWithoutAnIdCloses() {
        // Started with no ITEM_ID extra, the activity finishes without setting its layout, so its
        // info views are absent.
        ItemInfoActivity info = Robolectric.buildActivity(ItemInfoActivity.class).setup().get();
        assertTrue(info.isFinishing());
        assertNull(info.findViewById(R.id.dialog_systolic_info_id));
    }
}
