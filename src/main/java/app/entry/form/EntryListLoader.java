/*
 * Builds the history list. It reads every stored reading, sorts a copy newest first, and fills the
 * HistoryAdapter with EntryItems, putting a LabelItem before the first reading of each period,
 * from today back to older than the previous month. An empty store shows the empty view and clears
 * the adapter in place, while a null record list changes nothing. The emptyView and recyclerView
 * fields are assigned from outside and must be set before loadEntries runs. The loaded adapter is
 * kept in the adapter field, which ItemMenuListener later reads to find the tapped entry.
 */
package app.entry.form;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.export.DataStoreWrapper;
import app.model.reading.Sample;
import app.base.diary.adapters.history.EntryItem;
import app.base.diary.adapters.history.HistoryAdapter;
import app.base.diary.adapters.history.LabelItem;

import com.ralbelix.diabetes.R;

import common.util.Helpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class EntryListLoader {

    /**
     * Set on each loadEntries call; ItemMenuListener reads it to turn a clicked position into an
     * entry and to remove that entry.
     */
    public HistoryAdapter adapter;
    /**
     * Passed as the Context to the layout manager here and to the edit-screen Intent in
     * ItemMenuListener.
     */
    public i.m.d.e_2 activity;

    /**
     * Shown only when the store holds no readings and hidden otherwise; left untouched when
     * getAllRecords returns null.
     */
    public View emptyView;

    /**
     * Receives the adapter only on the first load or when forceRefresh is set.
     */
    public RecyclerView recyclerView;

    public EntryListLoader(i.m.d.e_2 activity) {
        this.activity = activity;
    }

    /**
     * listAdapter becomes the adapter field before anything else, so later menu clicks resolve
     * against the list built here. forceRefresh reattaches the adapter and a new layout manager
     * even when the RecyclerView already has an adapter.
     */
    public void loadEntries(HistoryAdapter listAdapter, boolean forceRefresh) {
        DataStoreWrapper context = DataStoreWrapper.getInstance();
        this.adapter = listAdapter;
        List<Sample> records = context.getAllRecords();
        if (records != null) {
            if (records.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                // The empty case clears the existing list in place instead of replacing it, and
                // skips the notify when the adapter has no list yet.
                List<HistoryAdapter.Item> items = listAdapter.items;
                if (items != null) {
                    items.clear();
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                emptyView.setVisibility(View.GONE);
                // Sorting a copy leaves the list returned by the store in its original order.
                List<Sample> sorted = new ArrayList<Sample>(records);
                Collections.sort(sorted, new DateComparator(this));
                HistoryAdapter target = this.adapter;
                // The old list is dropped rather than cleared, so anything else holding it keeps
                // its contents; the new list is sized for the readings, and labels can push it
                // past that size.
                if (target.items != null) {
                    target.items = null;
                }
                target.items = new ArrayList<>(sorted.size());
                // Label texts are read once per load from the adapter's context, not once per
                // reading.
                String todayText = target.context.getString(R.string.today);
                String yesterdayText = target.context.getString(R.string.yesterday);
                String thisWeekText = target.context.getString(R.string.this_week);
                String lastWeekText = target.context.getString(R.string.last_week);
                String twoWeeksAgoText = target.context.getString(R.string.two_weeks_ago);
                String threeWeeksAgoText = target.context.getString(R.string.three_weeks_ago);
                String fourWeeksAgoText = target.context.getString(R.string.four_weeks_ago);
                String fiveWeeksAgoText = target.context.getString(R.string.five_weeks_ago);
                String lastMonthText = target.context.getString(R.string.last_month);
                String olderText = target.context.getString(R.string.older);
                if (!sorted.isEmpty()) {
                    // There is one flag per label, and a set flag stops that label from being
                    // added again. Each label branch also sets the flags of every newer period, so
                    // once a label for an older period is placed, no label for a newer period can
                    // follow it.
                    boolean todayAdded = false;
                    boolean yesterdayAdded = false;
                    boolean thisWeekAdded = false;
                    boolean lastWeekAdded = false;
                    boolean twoWeeksAgoAdded = false;
                    boolean threeWeeksAgoAdded = false;
                    boolean fourWeeksAgoAdded = false;
                    boolean fiveWeeksAgoAdded = false;
                    boolean lastMonthAdded = false;
                    boolean olderAdded = false;
                    // a section label goes before the first entry of each period
                    for (Sample sample : sorted) {
                        // Leaving this block by break skips the remaining label checks and goes
                        // straight to adding the reading itself.
                        addLabel:
                        {
                            // Today means between the start and end of the current day as set by
                            // Helpers. For example, the first reading at 09:00 today gets the
                            // Today label; a second reading from today finds todayAdded set and
                            // skips this check.
                            if (!todayAdded) {
                                long timestamp = sample.timestamp;
                                Calendar dayStart = Calendar.getInstance();
                                Helpers.setStartOfDay(dayStart);
                                Calendar dayEnd = Calendar.getInstance();
                                Helpers.setEndOfDay(dayEnd);
                                if (Helpers.isBetween(timestamp, dayStart, dayEnd)) {
                                    LabelItem label = new LabelItem(todayText);
                                    // Each label gets a fixed negative id, from -1 for Today
                                    // through -10 for Older.
                                    label.id = -1L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    break addLabel;
                                }
                            }
                            // No break follows this branch, but the else around the remaining
                            // checks keeps them from running once the Yesterday label is added.
                            if (!yesterdayAdded && Helpers.isYesterday(sample.timestamp)) {
                                LabelItem label = new LabelItem(yesterdayText);
                                label.id = -2L;
                                target.items.add(label);
                                todayAdded = true;
                                yesterdayAdded = true;
                            } else {
                                if (!thisWeekAdded) {
                                    long timestamp = sample.timestamp;
                                    Calendar dayStart = Calendar.getInstance();
                                    Helpers.setStartOfDay(dayStart);
                                    Calendar dayEnd = Calendar.getInstance();
                                    Helpers.setEndOfDay(dayEnd);
                                    // This week excludes today and yesterday even after their
                                    // labels were placed, so later readings from those days do not
                                    // trigger the This week label.
                                    if (!Helpers.isBetween(timestamp, dayStart, dayEnd) && !Helpers.isYesterday(sample.timestamp)
                                            && Helpers.isInWeek(sample.timestamp, 0)) {
                                        LabelItem label = new LabelItem(thisWeekText);
                                        label.id = -3L;
                                        target.items.add(label);
                                        todayAdded = true;
                                        yesterdayAdded = true;
                                        thisWeekAdded = true;
                                        break addLabel;
                                    }
                                }
                                // The week labels use offsets -1 to -5, and each is skipped when
                                // the helper counts the reading as in the last month. Such
                                // readings fall through to the Last month branch instead.
                                if (!lastWeekAdded && !Helpers.isYesterday(sample.timestamp)
                                        && !Helpers.isInLastMonth(sample.timestamp) && Helpers.isInWeek(sample.timestamp, -1)) {
                                    LabelItem label = new LabelItem(lastWeekText);
                                    label.id = -4L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    yesterdayAdded = true;
                                    thisWeekAdded = true;
                                    lastWeekAdded = true;
                                } else if (!twoWeeksAgoAdded && !Helpers.isInLastMonth(sample.timestamp)
                                        && Helpers.isInWeek(sample.timestamp, -2)) {
                                    LabelItem label = new LabelItem(twoWeeksAgoText);
                                    label.id = -5L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    yesterdayAdded = true;
                                    thisWeekAdded = true;
                                    lastWeekAdded = true;
                                    twoWeeksAgoAdded = true;
                                } else if (!threeWeeksAgoAdded && !Helpers.isInLastMonth(sample.timestamp)
                                        && Helpers.isInWeek(sample.timestamp, -3)) {
                                    LabelItem label = new LabelItem(threeWeeksAgoText);
                                    label.id = -6L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    yesterdayAdded = true;
                                    thisWeekAdded = true;
                                    lastWeekAdded = true;
                                    twoWeeksAgoAdded = true;
                                    threeWeeksAgoAdded = true;
                                } else if (!fourWeeksAgoAdded && !Helpers.isInLastMonth(sample.timestamp)
                                        && Helpers.isInWeek(sample.timestamp, -4)) {
                                    LabelItem label = new LabelItem(fourWeeksAgoText);
                                    label.id = -7L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    yesterdayAdded = true;
                                    thisWeekAdded = true;
                                    lastWeekAdded = true;
                                    twoWeeksAgoAdded = true;
                                    threeWeeksAgoAdded = true;
                                    fourWeeksAgoAdded = true;
                                } else if (!fiveWeeksAgoAdded && !Helpers.isInLastMonth(sample.timestamp)
                                        && Helpers.isInWeek(sample.timestamp, -5)) {
                                    LabelItem label = new LabelItem(fiveWeeksAgoText);
                                    label.id = -8L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    yesterdayAdded = true;
                                    thisWeekAdded = true;
                                    lastWeekAdded = true;
                                    twoWeeksAgoAdded = true;
                                    threeWeeksAgoAdded = true;
                                    fourWeeksAgoAdded = true;
                                    fiveWeeksAgoAdded = true;
                                } else if (!lastMonthAdded && Helpers.isInLastMonth(sample.timestamp)) {
                                    LabelItem label = new LabelItem(lastMonthText);
                                    label.id = -9L;
                                    target.items.add(label);
                                    todayAdded = true;
                                    yesterdayAdded = true;
                                    thisWeekAdded = true;
                                    lastWeekAdded = true;
                                    twoWeeksAgoAdded = true;
                                    threeWeeksAgoAdded = true;
                                    fourWeeksAgoAdded = true;
                                    fiveWeeksAgoAdded = true;
                                    lastMonthAdded = true;
                                } else if (!olderAdded) {
                                    long timestamp = sample.timestamp;
                                    // start of the first day of the previous month
                                    Calendar monthStart = Calendar.getInstance();
                                    // Example: on the 15th, this steps back to the 15th of the
                                    // previous month, then moves to the 1st, and the start-of-day
                                    // helper sets the time to the day's beginning.
                                    monthStart.add(Calendar.MONTH, -1);
                                    monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getMinimum(Calendar.DAY_OF_MONTH));
                                    Helpers.setStartOfDay(monthStart);
                                    Calendar sampleTime = Calendar.getInstance();
                                    sampleTime.setTimeInMillis(timestamp);
                                    if (sampleTime.before(monthStart)) {
                                        LabelItem label = new LabelItem(olderText);
                                        label.id = -10L;
                                        target.items.add(label);
                                        todayAdded = true;
                                        yesterdayAdded = true;
                                        thisWeekAdded = true;
                                        lastWeekAdded = true;
                                        twoWeeksAgoAdded = true;
                                        threeWeeksAgoAdded = true;
                                        fourWeeksAgoAdded = true;
                                        fiveWeeksAgoAdded = true;
                                        lastMonthAdded = true;
                                        olderAdded = true;
                                    }
                                }
                            }
                        }
                        // Every reading is added exactly once, after its label if one was placed.
                        target.items.add(new EntryItem(sample));
                    }
                }
                // Notifies even before the adapter is attached; on the first load the attach below
                // follows.
                target.notifyDataSetChanged();
                // Only the first load or a forced refresh sets the fixed-size flag, a new
                // LinearLayoutManager and the adapter; other loads rely on the notify above.
                if (recyclerView.getAdapter() == null || forceRefresh) {
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(listAdapter);
                }
            }
        }
    }


}
