/*
 * Runs the filter screens over a real content-provider-backed store. One test saves a "last 3
 * days" filter from the creator screen, checks it in the filter list, and leaves the list. Only
 * the reading from one day ago should then come back from the store. The other test opens an
 * existing filter for editing by its id, renames it and turns on the start time. It then reloads
 * the store from the database to show the same filter was updated and no second one was added.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.FilterListAdapter;
import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.ui.filter.ToggleState;
import data.Filter;
import data.Measurement;
import testing.TestApplication;

/**
 * Filters over the real store (ContentRepository on the app's ContentProvider): one is set up on
 * the creator screen and saved, then checked on the filter list, which applies the checked filters
 * when it is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DataFilterActivityTest {

    /**
     * A new repository is made for each test and installed as the singleton, so the screens and
     * the test see the same store.
     */
    private DebouncedRepository store;

    /**
     * The delegate is set before `restoreFrom`, so the restore has the content repository to read
     * through.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // Static list and toggle state are reset so a checked filter from an earlier test is not
        // applied here.
        FilterListAdapter.checkedStates = null;
        ToggleState.enabled = false;
    }

    /**
     * Dates the reading `daysAgo` whole days before now, for example 10 days gives now minus
     * 864,000,000 ms, and gives it to the store's current user with an empty description and no
     * tags.
     */
    private Measurement reading(float glucose, int daysAgo) {
        return store.insertReading(glucose, System.currentTimeMillis() - daysAgo * 86400000L, 0, "",
                Collections.emptyList(), store.getCurrentUser());
    }

    @Test
    public void savedFilterIsAppliedWhenChecked() {
        // One reading falls outside a three-day window and one falls inside it.
        reading(100, 10);
        Measurement recent = reading(120, 1);

        // The last-days field gets the text "03", which the saved filter is expected to hold as
        // the number 3.
        DataFilterCreatorActivity creator = Robolectric.buildActivity(DataFilterCreatorActivity.class).setup().get();
        ((EditText) creator.findViewById(R.id.data_filter_name)).setText("Last days");
        ((CheckBox) creator.findViewById(R.id.data_filter_togglePeriodLastDays)).setChecked(true);
        ((EditText) creator.findViewById(R.id.data_filter_lastDays)).setText("03");
        shadowOf(creator).clickMenuItem(R.id.menu_mode_save);
        assertTrue(creator.isFinishing());

        List<Filter> filters = store.getSessions();
        assertEquals(1, filters.size());
        Filter saved = filters.get(0);
        assertEquals("Last days", saved.name);
        assertEquals(3, saved.lastDays);
        assertTrue(saved.daysFilterEnabled);

        // A fresh list screen shows the filters saved so far.
        ActivityController<DataFilterActivity> list = Robolectric.buildActivity(DataFilterActivity.class).setup();
        ListView filterList = list.get().findViewById(R.id.action_list);
        // A `ListView` makes no rows until it is measured and laid out, so an exact 720×1200 size
        // is forced before row 0 is read.
        filterList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        filterList.layout(0, 0, 720, 1200);
        CheckBox row = filterList.getChildAt(0).findViewById(R.id.action_list_item_checkbox);
        assertEquals("Last days", row.getText().toString());
        // Clicking the row's check box marks the filter as checked. Nothing is applied until the
        // screen pauses.
        row.performClick();
        // Pausing the list screen applies the checked filters to the store, so the reading from 10
        // days ago should drop out.
        list.pause();

        assertEquals(Collections.singletonList(recent), store.getReadings());
    }

    @Test
    public void editingKeepsTheFilterAndStoresTheChanges() {
        // Creates the filter directly in the store with the name "Old" and all other options off
        // or zero, so the editor has something to load.
        Filter filter = store.createSession("Old", 0, 0, false, false, 0, 0, false, false, 0, false,
                new ArrayList<>(), false, false, false);
        // Passing the filter's id under `filter_id` opens the creator in edit mode with that
        // filter's values filled in.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), DataFilterCreatorActivity.class)
                .putExtra("filter_id", filter.id);
        DataFilterCreatorActivity creator = Robolectric.buildActivity(DataFilterCreatorActivity.class, edit).setup().get();
        EditText name = creator.findViewById(R.id.data_filter_name);
        assertEquals("Old", name.getText().toString());
        name.setText("New");
        ((CheckBox) creator.findViewById(R.id.data_filter_toggleStartTime)).setChecked(true);
        shadowOf(creator).clickMenuItem(R.id.menu_mode_save);

        // Reloaded from the database, as on the next start.
        Application app = RuntimeEnvironment.getApplication();
        // A new delegate and restore read the filters back from the database, not from the first
        // repository's memory.
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // Still exactly one filter, so saving an edit replaced the filter and did not add a copy.
        assertEquals(1, store.getSessions().size());
        Filter stored = store.getSession(filter.id);
        assertEquals("New", stored.name);
        assertTrue(stored.fromTimeEnabled);
    }
}
