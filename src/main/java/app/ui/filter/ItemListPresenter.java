/*
 * Builds the history list shown in a RecyclerView. populateList reads every reading from the
 * shared repository and sorts a copy newest first. It then puts period headings (today, yesterday,
 * this week, earlier weeks, last month, older) between one row per reading and submits the rows to
 * the adapter's differ. recyclerView and emptyView must be assigned before populateList is called.
 * The adapter passed in is kept in the adapter field, where ItemMenuListener looks up the tapped
 * row.
 */
package app.ui.filter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.csv.DebouncedRepository;
import app.dates.NumberPickerStyleable;
import app.history.EntryItem;
import app.history.HistoryAdapter;
import app.history.HistoryAdapter.Row;
import app.history.LabelItem;

import com.ralbelix.diabetes.R;

import data.Measurement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class ItemListPresenter {
    public FragmentActivity fragmentActivity;
    /**
     * Set by each populateList call and read by ItemMenuListener, so it stays null until the list
     * has been populated once.
     */
    public HistoryAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;

    public ItemListPresenter(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    /**
     * Rebuilds and submits the whole row list from the current readings. A null from getReadings
     * changes nothing, not even the empty view. An empty list shows emptyView and submits no rows.
     * forceFull attaches the layout manager and adapter again even when an adapter is already
     * attached.
     */
    public final void populateList(HistoryAdapter onAdapter, boolean forceFull) {
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        adapter = onAdapter;
        List<Measurement> entries = repository.getReadings();
        if (entries != null) {
            if (entries.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                onAdapter.differ.submitList(Collections.<Row>emptyList());
            } else {
                emptyView.setVisibility(View.GONE);
                // The copy is sorted, not the repository's list; newest-first order is what the
                // heading logic below depends on.
                ArrayList<Measurement> arrayList = new ArrayList<>(entries);
                Collections.sort(arrayList, new ItemTimeComparator());
                HistoryAdapter currentAdapter = adapter;
                List<Row> arrayList2 = new ArrayList<>(arrayList.size());
                // Heading texts are looked up once per call from the adapter's context, not once
                // per reading.
                String today = currentAdapter.context.getString(R.string.today);
                String yesterday = currentAdapter.context.getString(R.string.yesterday);
                String thisWeek = currentAdapter.context.getString(R.string.this_week);
                String lastWeek = currentAdapter.context.getString(R.string.last_week);
                String twoWeeksAgo = currentAdapter.context.getString(R.string.two_weeks_ago);
                String threeWeeksAgo = currentAdapter.context.getString(R.string.three_weeks_ago);
                String fourWeeksAgo = currentAdapter.context.getString(R.string.four_weeks_ago);
                String fiveWeeksAgo = currentAdapter.context.getString(R.string.five_weeks_ago);
                String lastMonth = currentAdapter.context.getString(R.string.last_month);
                String older = currentAdapter.context.getString(R.string.older);
                if (!arrayList.isEmpty()) {
                    // One flag per heading. Readings come newest first, so each heading also sets
                    // the flags of every more recent period, and no newer heading can then appear
                    // below an older one.
                    boolean addedToday = false;
                    boolean addedYesterday = false;
                    boolean addedThisWeek = false;
                    boolean addedLastWeek = false;
                    boolean addedTwoWeeks = false;
                    boolean addedThreeWeeks = false;
                    boolean addedFourWeeks = false;
                    boolean addedFiveWeeks = false;
                    boolean addedLastMonth = false;
                    boolean addedOlder = false;
                    // At most one heading is chosen per reading in the labelled block; breaking
                    // out keeps the chosen text and id, while a null text means only the reading's
                    // row is added.
                    for (Measurement tmpEntry : arrayList) {
                        String reading_date_label = null;
                        long labelId = 0L;
                        // Each period heading is added once, above the newest entry that falls into it
                        dateLabel:
                        {
                            // Today is tested only until its heading is out; the window runs from
                            // setStartOfDay to setEndOfDay applied to the current time.
                            if (!addedToday) {
                                long time = tmpEntry.timestamp;
                                Calendar dayStart = Calendar.getInstance();
                                NumberPickerStyleable.setStartOfDay(dayStart);
                                Calendar dayEnd = Calendar.getInstance();
                                NumberPickerStyleable.setEndOfDay(dayEnd);
                                if (NumberPickerStyleable.isBetween(time, dayStart, dayEnd)) {
                                    reading_date_label = today;
                                    labelId = -1L;
                                    addedToday = true;
                                    break dateLabel;
                                }
                            }
                            // A reading from yesterday whose heading is still open takes the else
                            // branch and gets the yesterday heading. Example: readings from today
                            // and from yesterday get heading -1 above the first and heading -2
                            // above the second.
                            if (addedYesterday || !NumberPickerStyleable.isYesterday(tmpEntry.timestamp)) {
                                if (!addedThisWeek) {
                                    long time = tmpEntry.timestamp;
                                    Calendar dayStart = Calendar.getInstance();
                                    NumberPickerStyleable.setStartOfDay(dayStart);
                                    Calendar dayEnd = Calendar.getInstance();
                                    NumberPickerStyleable.setEndOfDay(dayEnd);
                                    // This week explicitly excludes today and yesterday, so a
                                    // later reading from today is not taken as the start of this
                                    // week.
                                    if (!NumberPickerStyleable.isBetween(time, dayStart, dayEnd) && !NumberPickerStyleable.isYesterday(tmpEntry.timestamp) && NumberPickerStyleable.isInWeek(0, tmpEntry.timestamp)) {
                                        reading_date_label = thisWeek;
                                        labelId = -3L;
                                        addedYesterday = true;
                                        addedThisWeek = true;
                                        addedToday = true;
                                        break dateLabel;
                                    }
                                }
                                // The week branches go from one to five weeks back, and each skips
                                // readings that isLastMonth accepts. addedLastWeek is not set here
                                // but by the shared assignments after the chain.
                                if (!addedLastWeek && !NumberPickerStyleable.isYesterday(tmpEntry.timestamp) && !NumberPickerStyleable.isLastMonth(tmpEntry.timestamp) && NumberPickerStyleable.isInWeek(-1, tmpEntry.timestamp)) {
                                    reading_date_label = lastWeek;
                                    labelId = -4L;
                                } else if (!addedTwoWeeks && !NumberPickerStyleable.isLastMonth(tmpEntry.timestamp) && NumberPickerStyleable.isInWeek(-2, tmpEntry.timestamp)) {
                                    // Each earlier-week branch also sets the flags of the weeks
                                    // after it, then falls through to the assignments that close
                                    // the four most recent headings.
                                    reading_date_label = twoWeeksAgo;
                                    labelId = -5L;
                                    addedTwoWeeks = true;
                                } else if (!addedThreeWeeks && !NumberPickerStyleable.isLastMonth(tmpEntry.timestamp) && NumberPickerStyleable.isInWeek(-3, tmpEntry.timestamp)) {
                                    reading_date_label = threeWeeksAgo;
                                    labelId = -6L;
                                    addedTwoWeeks = true;
                                    addedThreeWeeks = true;
                                } else if (!addedFourWeeks && !NumberPickerStyleable.isLastMonth(tmpEntry.timestamp) && NumberPickerStyleable.isInWeek(-4, tmpEntry.timestamp)) {
                                    reading_date_label = fourWeeksAgo;
                                    labelId = -7L;
                                    addedTwoWeeks = true;
                                    addedThreeWeeks = true;
                                    addedFourWeeks = true;
                                } else if (!addedFiveWeeks && !NumberPickerStyleable.isLastMonth(tmpEntry.timestamp) && NumberPickerStyleable.isInWeek(-5, tmpEntry.timestamp)) {
                                    reading_date_label = fiveWeeksAgo;
                                    labelId = -8L;
                                    addedTwoWeeks = true;
                                    addedThreeWeeks = true;
                                    addedFourWeeks = true;
                                    addedFiveWeeks = true;
                                } else {
                                    // A last-month reading gets heading -9, which closes every
                                    // more recent heading but leaves older open.
                                    if (!addedLastMonth && NumberPickerStyleable.isLastMonth(tmpEntry.timestamp)) {
                                        reading_date_label = lastMonth;
                                        labelId = -9L;
                                        addedToday = true;
                                        addedYesterday = true;
                                        addedThisWeek = true;
                                        addedLastWeek = true;
                                        addedTwoWeeks = true;
                                        addedThreeWeeks = true;
                                        addedFourWeeks = true;
                                        addedFiveWeeks = true;
                                        addedLastMonth = true;
                                        break dateLabel;
                                    }
                                    // A reading matching nothing above gets the older heading only
                                    // if it falls before the first day of the previous month;
                                    // otherwise it gets none.
                                    if (!addedOlder) {
                                        long time = tmpEntry.timestamp;
                                        // Start of the previous month
                                        Calendar monthStart = Calendar.getInstance();
                                        monthStart.add(Calendar.MONTH, -1);
                                        // Moving back a month before setting the day works even on
                                        // the 31st, because Calendar clamps the day and it is then
                                        // reset to the 1st. With now on the 15th, monthStart is
                                        // the 1st of the previous month, passed through
                                        // setStartOfDay.
                                        monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getMinimum(Calendar.DAY_OF_MONTH));
                                        NumberPickerStyleable.setStartOfDay(monthStart);
                                        Calendar entryTime = Calendar.getInstance();
                                        entryTime.setTimeInMillis(time);
                                        if (entryTime.before(monthStart)) {
                                            reading_date_label = older;
                                            labelId = -10L;
                                            addedToday = true;
                                            addedYesterday = true;
                                            addedThisWeek = true;
                                            addedLastWeek = true;
                                            addedTwoWeeks = true;
                                            addedThreeWeeks = true;
                                            addedFourWeeks = true;
                                            addedFiveWeeks = true;
                                            addedLastMonth = true;
                                            addedOlder = true;
                                        }
                                    }
                                    // This exit skips the shared assignments below; the last-month
                                    // and older branches already set every flag they close.
                                    break dateLabel;
                                }
                                // Reached only after one of the last-week to five-weeks branches
                                // chose a heading.
                                addedToday = true;
                                addedYesterday = true;
                                addedThisWeek = true;
                                addedLastWeek = true;
                            } else {
                                // The first reading from yesterday gets heading -2, which also
                                // closes today.
                                reading_date_label = yesterday;
                                labelId = -2L;
                                addedYesterday = true;
                                addedToday = true;
                            }
                        }
                        // The heading row, with its fixed negative id, goes directly above the
                        // reading that opened its period.
                        if (reading_date_label != null) {
                            LabelItem labelItem = new LabelItem(reading_date_label);
                            labelItem.id = labelId;
                            arrayList2.add(labelItem);
                        }
                        arrayList2.add(new EntryItem(tmpEntry));
                    }
                }
                // Any Throwable from submitList is caught and ignored, so the RecyclerView setup
                // below still runs.
                try {
                    currentAdapter.differ.submitList(arrayList2);
                } catch (Throwable unused) {
                }
                // Layout manager and adapter are attached only on the first fill or when forceFull
                // is set; later calls rely on the differ to update the bound rows.
                if (recyclerView.getAdapter() == null || forceFull) {
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(fragmentActivity, RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(onAdapter);
                }
            }
        }
    }
}
