/*
 * Shows a scrollable statistics list: for each period that has data a title, a header and a range
 * row, then comparison cards for today, week, month, lifetime, four parts of the day and each tag.
 * loadStats chains the work through a pipeline: PeriodStats summarizes all records, mapToItems
 * turns the summaries and a newest-first copy of the records into view items, and the result
 * replaces the adapter's list. DataStoreWrapper change notifications trigger reloads, and
 * reloadPending carries deferred or interrupted loads over to onResume. onCreate must run before
 * onCreateView, because it builds the adapter that onCreateView attaches.
 */
package app.statistics.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.adapter.ItemViewHolder;
import app.adapter.ViewHolderFactory;
import app.adapter.ViewTyped;
import app.export.DataStoreWrapper;
import app.history.HistoryFragmentBase;
import app.model.reading.Sample;
import app.tags.Tag;
import app.theme.ToolbarHelper;

import com.ralbelix.diabetes.DataFilterActivity;
import com.ralbelix.diabetes.R;

import i.m.d.r_2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StatisticsFragment extends HistoryFragmentBase
        implements DataStoreWrapper.ChangeListener {

    /**
     * Handle returned when loadStats subscribes; loadStats and onPause call g() on it. It is only
     * ever replaced, never reset to null.
     */
    public s.i_2 subscription;

    /**
     * Built once in onCreate and kept for the fragment's lifetime; onCreateView attaches it to
     * each new RecyclerView and the delivery callback in loadStats swaps its item list.
     */
    public ItemAdapter adapter;

    /**
     * Set when data changed but the load was deferred, or a load was cancelled by onPause. It is
     * cleared after every load in
     * onCreateView and onResume.
     */
    public boolean reloadPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected below to be called at all.
        setHasOptionsMenu(true);
        // retain this instance, registering it with the fragment manager if attached
        C = true;
        r_2 fragmentManager = t;
        if (fragmentManager != null) {
            fragmentManager.b(this);
        } else {
            D = true;
        }
        // Registered here and removed in onDestroy, so changes are heard even while there is no
        // view; onDataChanged decides whether to load at once or defer.
        DataStoreWrapper.getInstance().addListener(this);

        // Maps each view type number to a layout and holder: 0 header, 1 range row, 2 comparison
        // card, 3 title row. Every item placed in the adapter must report one of these numbers,
        // matching HeaderItem, RangeItem and ComparisonItem's getViewType values.
        ViewHolderFactory viewHolderFactory = new ViewHolderFactory() {
            @Override
            public ItemViewHolder createViewHolder(LayoutInflater layoutInflater,
                    ViewGroup viewGroup, int viewType) {
                switch (viewType) {
                    case 0: {
                        View view = layoutInflater.inflate(R.layout.statistics_item_header,
                                viewGroup, false);
                        return new HeaderViewHolder(view);
                    }
                    case 1: {
                        View view = layoutInflater.inflate(R.layout.statistics_item_data,
                                viewGroup, false);
                        return new RangeViewHolder(view);
                    }
                    case 2: {
                        View view = layoutInflater.inflate(R.layout.statistics_item_card,
                                viewGroup, false);
                        return new CardViewHolder(view);
                    }
                    case 3: {
                        View view = layoutInflater.inflate(R.layout.statistics_item_title,
                                viewGroup, false);
                        return new TextViewHolder(view);
                    }
                    default:
                        // An item type without a case here makes holder creation throw, so a new
                        // item type needs a new case.
                        throw new IllegalArgumentException("Unknown View holder");
                }
            }
        };
        this.adapter = new ItemAdapter(viewHolderFactory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.statistics_cards, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setAdapter(this.adapter);
        // Declares that the list's own size does not depend on its contents, letting RecyclerView
        // skip relayout of the list itself when the item list changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));

        // A load started here already reflects any change that was deferred earlier, so the
        // pending flag is cleared after it.
        loadStats();
        reloadPending = false;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        i().setTitle(R.string.action_stats);
        // Redoes a load that onDataChanged deferred or onPause interrupted; the flag is cleared so
        // the next resume does not load again without cause.
        if (reloadPending) {
            loadStats();
            reloadPending = false;
        }
    }

    @Override
    public void onPause() {
        G = true;
        // A handle exists once any load has started, and since it is never cleared, every pause
        // after the first load marks a reload, so each resume rebuilds the list.
        if (subscription != null) {
            subscription.g();
            reloadPending = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call from onCreate so DataStoreWrapper stops calling
        // onDataChanged on this fragment.
        DataStoreWrapper.getInstance().removeListener(this);
    }

    @Override
    public void onDataChanged() {
        // When z() returns true the list is rebuilt at once; otherwise the flag defers the rebuild
        // to onResume.
        if (z()) {
            loadStats();
        } else {
            reloadPending = true;
        }
    }

    /**
     * Starts a fresh statistics load and stores its handle in subscription. Each call reads all
     * records from DataStoreWrapper again, so repeated calls from onCreateView, onResume and
     * onDataChanged each start from the store's current contents.
     */
    public final void loadStats() {
        // The previous handle gets the same g() call that onPause makes before its reference is
        // overwritten below.
        if (subscription != null) {
            subscription.g();
        }

        // The summaries cover the whole record list; the PeriodSummaries value they produce is
        // what mapToItems receives.
        s.e_2 summaries = PeriodStats.computeAllPeriods(DataStoreWrapper.getInstance().getAllRecords());
        s.g scheduler = s.p.a.b();
        // scalar sources are scheduled directly, others subscribe on the scheduler
        s.e_2 background = (summaries instanceof s.l.e.e_2
                ? ((s.l.e.e_2) summaries).b(scheduler)
                : s.e_2.a(new s.l.a.g(summaries, scheduler, true))).a(s.p.a.b());

        // Turns one PeriodSummaries into the adapter's complete item list. Each period with a
        // summary adds three items in fixed order, title, header and RangeItem; then the cards
        // follow in the order today, week, month, lifetime, morning, afternoon, evening, night and
        // tags, each left out when its data is missing.
        s.k.m_2 mapToItems = new s.k.m_2() {
                    @Override
                    public Object a(Object o) {
                        PeriodStats.PeriodSummaries s = (PeriodStats.PeriodSummaries) o;
                        List<ViewTyped> items = new ArrayList<>();
                        // A period whose summary is null is skipped whole, so no title or header
                        // appears without figures beneath it.
                        if (s.last7Days != null) {
                            items.add(new TextListItem(getString(R.string.last_7_days)));
                            items.add(new HeaderItem());
                            // The summary's weight, min, max and mean go into RangeItem's average,
                            // min, max and median parameters in that order; every period below
                            // uses the same mapping.
                            RangeItem item = new RangeItem(
                                    s.last7Days.weight.doubleValue(),
                                    s.last7Days.min.doubleValue(),
                                    s.last7Days.max.doubleValue(),
                                    s.last7Days.mean.doubleValue()
                                    );
                            items.add(item);
                        }
                        if (s.last14Days != null) {
                            items.add(new TextListItem(getString(R.string.last_14_days)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.last14Days.weight.doubleValue(),
                                    s.last14Days.min.doubleValue(),
                                    s.last14Days.max.doubleValue(),
                                    s.last14Days.mean.doubleValue());
                            items.add(item);
                        }
                        if (s.last30Days != null) {
                            items.add(new TextListItem(getString(R.string.last_30_days)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.last30Days.weight.doubleValue(),
                                    s.last30Days.min.doubleValue(),
                                    s.last30Days.max.doubleValue(),
                                    s.last30Days.mean.doubleValue());
                            items.add(item);
                        }
                        if (s.thisMonth != null) {
                            items.add(new TextListItem(getString(R.string.this_month)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.thisMonth.weight.doubleValue(),
                                    s.thisMonth.min.doubleValue(),
                                    s.thisMonth.max.doubleValue(),
                                    s.thisMonth.mean.doubleValue());
                            items.add(item);
                        }
                        if (s.lastMonth != null) {
                            items.add(new TextListItem(getString(R.string.last_month)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.lastMonth.weight.doubleValue(),
                                    s.lastMonth.min.doubleValue(),
                                    s.lastMonth.max.doubleValue(),
                                    s.lastMonth.mean.doubleValue());
                            items.add(item);
                        }
                        if (s.last2Months != null) {
                            // The shared last_x_months string takes the month count as its format
                            // argument, 2 here and 3 in the next section.
                            items.add(new TextListItem(getString(R.string.last_x_months, 2)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.last2Months.weight.doubleValue(),
                                    s.last2Months.min.doubleValue(),
                                    s.last2Months.max.doubleValue(),
                                    s.last2Months.mean.doubleValue());
                            items.add(item);
                        }
                        if (s.last3Months != null) {
                            items.add(new TextListItem(getString(R.string.last_x_months, 3)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.last3Months.weight.doubleValue(),
                                    s.last3Months.min.doubleValue(),
                                    s.last3Months.max.doubleValue(),
                                    s.last3Months.mean.doubleValue());
                            items.add(item);
                        }
                        // The all summary becomes the last range section, titled with the lifetime
                        // string.
                        if (s.all != null) {
                            items.add(new TextListItem(getString(R.string.stats_card_lifetime)));
                            items.add(new HeaderItem());
                            RangeItem item = new RangeItem(
                                    s.all.weight.doubleValue(),
                                    s.all.min.doubleValue(),
                                    s.all.max.doubleValue(),
                                    s.all.mean.doubleValue());
                            items.add(item);
                        }

                        if (items.size() == 1) items.clear();

                        // The records are read from the store again here rather than taken from
                        // the summaries; every card helper below gets this same newest-first list.
                        List<Sample> records = new ArrayList<>(
                                DataStoreWrapper.getInstance().getAllRecords());  //clone for sorting
                        Collections.sort(records, new NewestFirstComparator());

                        //make Today card--------------------------------------------------------
                        {
                            // buildTodayCard returns null when either today or yesterday lacks
                            // data, so the card is then simply absent.
                            ComparisonItem cardItem = buildTodayCard(StatisticsFragment.this, records);
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Week card---------------------------------------------------------
                        {
                            // This week is summarized first; last week is looked up only when this
                            // week has data.
                            Sample curW = PeriodStats.currentWeekSummary(records);
                            Sample pastW = null;
                            if (curW != null) {
                                Calendar cal = Calendar.getInstance();
                                // Calendar.add carries across the year boundary, so during the
                                // first week of a year the shifted calendar lies in the last week
                                // of the previous year.
                                cal.add(Calendar.WEEK_OF_YEAR, -1);
                                pastW = PeriodStats.aggregateMatching(records, cal, new WeekOfYearMatcher());
                            }

                            ComparisonItem cardItem = null;
                            // Without a previous week there is nothing to compare, so no week card
                            // is shown even when this week has data.
                            if (pastW != null) {
                                cardItem = new ComparisonItem(getString(R.string.stats_card_this_week),
                                        getString(R.string.stats_card_vs_last_week));
                                fillComparison(cardItem, curW, pastW);
                            }
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Month card--------------------------------------------------------
                        {
                            Sample curW = PeriodStats.currentMonthSummary(records);
                            Sample pastW = null;
                            if (curW != null) {
                                Calendar cal = Calendar.getInstance();
                                // Calendar.add keeps the result inside the previous month,
                                // clamping the day of month when that month is shorter, so a 31st
                                // becomes the last day of a 30-day month.
                                cal.add(Calendar.MONTH, -1);
                                pastW = PeriodStats.aggregateMatching(records, cal, PeriodStats.MONTH_MATCHER);
                            }

                            ComparisonItem cardItem = null;
                            if (pastW != null) {
                                cardItem = new ComparisonItem(getString(R.string.stats_card_this_month),
                                        getString(R.string.stats_card_vs_last_month));
                                fillComparison(cardItem, curW, pastW);
                            }
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Lifetime card-----------------------------------------------------
                        {
                            // This card is built up front and dropped when futureRecords yields no
                            // pair or either entry is null; entry 0 is compared against entry 1.
                            ComparisonItem cardItem = new ComparisonItem(getString(R.string.stats_card_this_month),
                                    getString(R.string.stats_card_vs_lifetime));

                            Sample[] futureW = PeriodStats.futureRecords(records);
                            if (futureW != null && futureW[0] != null && futureW[1] != null) {
                                fillComparison(cardItem, futureW[0], futureW[1]);
                            } else {
                                cardItem = null;
                            }
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Morning card------------------------------------------------------
                        {
                            ComparisonItem cardItem = null;
                            // Each part-of-day helper returns a pair of samples; both must be
                            // non-null, with entry 0 becoming current and entry 1 the comparison
                            // base in fillComparison.
                            Sample[] morningW = PeriodStats.morningRecords(records);
                            if (morningW != null && morningW[0] != null && morningW[1] != null) {
                                cardItem = new ComparisonItem(getString(R.string.stats_card_morning),
                                        getString(R.string.stats_card_vs_rest_day));
                                fillComparison(cardItem, morningW[0], morningW[1]);
                            }
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Afternoon card----------------------------------------------------
                        {
                            ComparisonItem cardItem = null;
                            // Same pattern as the morning card, using afternoonRecords.
                            Sample[] afternoonW = PeriodStats.afternoonRecords(records);
                            if (afternoonW != null && afternoonW[0] != null && afternoonW[1] != null) {
                                cardItem = new ComparisonItem(getString(R.string.stats_card_afternoon),
                                        getString(R.string.stats_card_vs_rest_day));
                                fillComparison(cardItem, afternoonW[0], afternoonW[1]);
                            }
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Evening card------------------------------------------------------
                        {
                            ComparisonItem cardItem = null;
                            // Same pattern as the morning card, using eveningRecords.
                            Sample[] eveningW = PeriodStats.eveningRecords(records);
                            if (eveningW != null && eveningW[0] != null && eveningW[1] != null) {
                                cardItem = new ComparisonItem(getString(R.string.stats_card_evening),
                                        getString(R.string.stats_card_vs_rest_day));
                                fillComparison(cardItem, eveningW[0], eveningW[1]);
                            }
                            if (cardItem != null) items.add(cardItem);
                        }

                        //make Night card--------------------------------------------------------
                        {
                            ComparisonItem cardItem = null;
                            // Same pattern as the morning card, using nightRecords.
                            Sample[] nightW = PeriodStats.nightRecords(records);
                            if (nightW != null && nightW[0] != null && nightW[1] != null) {
                                cardItem = new ComparisonItem(getString(R.string.stats_card_night),
                                        getString(R.string.stats_card_vs_rest_day));
                                fillComparison(cardItem, nightW[0], nightW[1]);
                            }
                            if (cardItem != null) items.add(cardItem);
                        }


                        //make Tag cards---------------------------------------------------------
                        {
                            // Tags are read at mapping time; with no tags, or an empty aggregate
                            // map, no tag cards are added.
                            List<Tag> tags = DataStoreWrapper.getInstance().getAllTags().getValue();
                            if (tags != null && !tags.isEmpty()) {
                                Map<Tag, Sample[]> map = PeriodStats.aggregateByTag(tags, records);
                                if (map != null && !map.isEmpty()) {
                                    // Walking the tag list rather than the map keeps the tag cards
                                    // in the list's order, and tags missing from the map get no
                                    // card.
                                    for (Tag t : tags) {
                                        Sample[] tagW = map.get(t);
                                        if (tagW != null) {
                                            // Names longer than 15 characters are cut to their
                                            // first 15 plus an ellipsis, so a 20-character name
                                            // shows 15 characters and the ellipsis; a name of
                                            // exactly 15 stays whole.
                                            final int MAX_LEN = 15;
                                            String name = (t.name.length() > MAX_LEN) ? t.name.substring(0, MAX_LEN) + "\u2026" : t.name;
                                            ComparisonItem cardItem = new ComparisonItem(getString(R.string.tag) + ": " + name,
                                                    getString(R.string.stats_card_vs_lifetime));
                                            fillComparison(cardItem, tagW[0], tagW[1]);
                                            items.add(cardItem);
                                        }
                                    }
                                }
                            }
                        }
                        // The list returned here is what onItems installs into the adapter.
                        return items;
                    }
                };
        // mapToItems is attached after the scheduling step, so the list is built on that
        // scheduler's side of the pipeline.
        s.e_2 mapped = s.e_2.a(new s.l.a.c(background, mapToItems));

        // get or create the shared main thread scheduler holder
        s.j.b.a androidSchedulers;
        // If the shared holder is empty a new one is created and installed with
        // compareAndSet(null, ...); when another thread installs one first the swap fails and the
        // loop reads theirs, so every caller ends up using the same instance.
        do {
            androidSchedulers = s.j.b.a.b.get();
            if (androidSchedulers != null) {
                break;
            }
            androidSchedulers = new s.j.b.a();
        } while (!s.j.b.a.b.compareAndSet(null, androidSchedulers));
        s.e_2 onMain = mapped.a(androidSchedulers.a_4);

        // Replaces the adapter's list wholesale with the freshly built one and rebinds all rows
        // through notifyDataSetChanged.
        s.k.b_2 onItems = new s.k.b_2() {
                    @Override
                    public void a(Object o) {
                        List recyclerViewItems = (List) o;
                        ItemAdapter itemAdapter = StatisticsFragment.this.adapter;
                        itemAdapter.itemList = recyclerViewItems;
                        itemAdapter.notifyDataSetChanged();
                    }
                };
        // A failure while building the statistics is only logged; the adapter keeps showing its
        // previous items.
        s.k.b_2 onError = new s.k.b_2() {
                    @Override
                    public void a(Object o) {
                        Log.e("StatisticsFragment", "Error making averages", (Throwable) o);
                    }
                };

        // Subscribing starts the load; the returned handle is stored so the next loadStats or
        // onPause can call g() on it.
        subscription = onMain.a(new s.l.e.a(onItems, onError, s.k.l_2.a));
    }

    /**
     * Builds the today-versus-yesterday card from the newest-first records, or returns null when
     * today has no summary or yesterday has no matching records. It is static yet needs the
     * fragment instance for its strings and for fillComparison.
     */
    public static ComparisonItem buildTodayCard(StatisticsFragment inst, List<Sample> records) {
        ComparisonItem cardItem = null;

        Sample curW = PeriodStats.currentDaySummary(records);
        Sample pastW = null;
        if (curW != null) {
            Calendar cal = Calendar.getInstance();
            // Calendar.add crosses year ends, so on the first day of a year the comparison day is
            // the last day of the previous year.
            cal.add(Calendar.DAY_OF_YEAR, -1);
            pastW = PeriodStats.aggregateMatching(records, cal, new DayOfYearMatcher());
        }

        if (pastW != null) {
            cardItem = new ComparisonItem(inst.getString(R.string.stats_card_today),
                    inst.getString(R.string.stats_card_vs_yesterday));
            inst.fillComparison(cardItem, curW, pastW);
        }
        if (cardItem != null) return cardItem;

        return null;
    }


    /**
     * Fills current from the two samples' weight fields, and change from their value fields only
     * when both are positive; otherwise change keeps its prior value, null for a new card, which
     * hides CardViewHolder's second row. Example: curW.weight 150 and pastW.weight 165 give
     * difference -15, direction -1 and absChange 15, shown as "150" with "15 (10%)".
     */
    public final void fillComparison(ComparisonItem cardItem, Sample curW, Sample pastW) {
        NumberFormat numberFormat = null;

        numberFormat = NumberFormat.getNumberInstance();
        // At most three integer digits are printed, so a value of 1000 or more loses its leading
        // digits, e.g. 1234 prints as 234; no fraction digits are shown.
        numberFormat.setMaximumIntegerDigits(3);
        numberFormat.setMaximumFractionDigits(0);
        cardItem.current = new ComparisonItem.Change(curW.weight,
                curW.weight-pastW.weight, numberFormat);

        // Zero or negative values on either side leave change unset, which also keeps describe
        // from working with a non-positive base.
        if (curW.value >0 && pastW.value >0) {
            numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumIntegerDigits(3);
            // The second row allows one fraction digit, unlike the whole-number main row.
            numberFormat.setMaximumFractionDigits(1);
            cardItem.change = new ComparisonItem.Change(curW.value,
                    curW.value-pastW.value, numberFormat);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_statistics, menu);
        ToolbarHelper.tintMenuIcons(m(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Opens DataFilterActivity; the break leads to return true, which marks the selection
            // as handled, while other ids return false so other handlers can take them.
            case R.id.menu_filter: {
                Activity act = i();
                Intent intent = new Intent(act, DataFilterActivity.class);
                act.startActivity(intent);
            }
            break;

            default:
                return false;
        }
        return true;
    }
}
