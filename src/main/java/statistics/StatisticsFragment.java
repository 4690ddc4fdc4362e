/*
 * Builds the statistics screen as a scrollable list of rows computed off the main thread.
 * loadStatistics takes a snapshot of the repository's readings, StatsTask reduces it to per-period
 * summaries on an io thread, and the map step turns those into title, header and range rows, then
 * appends comparison cards built from a newest-first sorted copy of the readings. The finished
 * list replaces the adapter's items on the main thread. Loads are started by view creation, by
 * repository flush callbacks while resumed, and by onResume when a flush arrived earlier;
 * averagesSubscription holds the one load in flight, which each new load and onDestroyView cancel.
 */
package statistics;

import android.content.Context;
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

import ui.adapter.TableListAdapter;
import ui.adapter.TableViewHolder;
import ui.adapter.ViewHolderFactory;
import app.diabetes.ui.BaseFragment;
import app.statistics.ui.CardViewHolder;
import app.statistics.ui.ComparisonItem;
import app.statistics.ui.DayOfYearMatcher;
import app.statistics.ui.HeaderItem;
import app.statistics.ui.HeaderViewHolder;
import app.statistics.ui.HourRangeMatcher;
import app.statistics.ui.PeriodStats;
import app.statistics.ui.RangeItem;
import app.statistics.ui.RangeViewHolder;
import app.statistics.ui.TextListItem;
import app.statistics.ui.TextViewHolder;
import app.statistics.ui.WeekOfYearMatcher;
import com.ralbelix.diabetes.DataFilterActivity;
import com.ralbelix.diabetes.R;
import data.Measurement;
import app.csv.DebouncedRepository;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import app.helpers.MenuHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class StatisticsFragment extends BaseFragment implements DebouncedRepository.FlushListener {

    public static final int INITIAL_VALUE = 0;

    /**
     * Created once in onCreate and, because the instance is retained, reused by every view created
     * afterwards; its item list is replaced wholesale at the end of each load.
     */
    public TableListAdapter adapter;
    /**
     * Subscription of the most recent load; cancelled before a new load starts and when the view
     * is destroyed, so a superseded result does not reach the adapter.
     */
    public Subscription averagesSubscription;
    /**
     * Set when a flush arrives while the fragment is not resumed; onResume and onCreateView
     * consume it by reloading and then clearing it.
     */
    public boolean pendingRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.statistics_cards, container, false);
        final RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        // The adapter already exists from onCreate, so a recreated view shows the previous rows
        // until the new load delivers.
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Every new view starts a fresh load, which also covers any flush seen while no view
        // existed, so the pending flag can be cleared here.
        loadStatistics();
        pendingRefresh = false;
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // With the instance retained across configuration changes, onCreate and the listener
        // registration below run once per instance rather than once per recreation.
        setRetainInstance(true);

        // Registers for onFlush; the matching removal is in onDestroy, not onDestroyView, so
        // flushes still arrive while the view is gone and are recorded through pendingRefresh.
        DebouncedRepository.RepositoryHolder.INSTANCE.addListener(this);

        StatsViewHolderFactory factory = new StatsViewHolderFactory();
        adapter = new TableListAdapter(factory);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_statistics, menu);
        MenuHelper.prepareMenu(getContext(), menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        DebouncedRepository.RepositoryHolder.INSTANCE.removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the result of a load still running, so the main-thread subscriber never updates an
        // adapter whose list view has been torn down.
        if(averagesSubscription !=null){
            averagesSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here; returning false for anything else lets other
        // handlers process it.
        if (item.getItemId() != R.id.menu_filter) {
            return false;
        }
        final Context context = getActivity();
        context.startActivity(new Intent(context, DataFilterActivity.class));
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        getActivity().setTitle(R.string.action_stats);

        // A flush that arrived while paused is applied here once, then cleared so the next resume
        // does not reload again.
        if (pendingRefresh) {
            loadStatistics();
            pendingRefresh = false;
        }
    }

    @Override public void onFlush() {
        // Reloads at once when resumed; otherwise the reload waits for onResume.
        final boolean resumed = isResumed();

        if (resumed) {
            loadStatistics();
        }
        else {
            pendingRefresh = true;
        }
    }

    /**
     * Cancels any earlier load first, so only the latest snapshot's result is delivered, then runs
     * StatsTask and the row-building map on io threads and hands the list to the adapter on the
     * main thread. An error anywhere in the chain goes to ErrorLogger and leaves the adapter
     * unchanged.
     */
    public final void loadStatistics() {
        if (averagesSubscription !=null) {
            averagesSubscription.unsubscribe();
        }

        // This snapshot feeds StatsTask; the comparison cards further down read the repository
        // again inside the map step.
        final List<Measurement> copy = DebouncedRepository.RepositoryHolder.INSTANCE.getReadings();

        averagesSubscription = rx.Observable.create(new StatsTask(copy))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<PeriodStats.PeriodSummaries, List>() {
                    // Runs on an io thread and builds rows in a fixed order: period sections from
                    // last 7 days through lifetime, then today, week, month, month against
                    // lifetime, and the four time-of-day cards. getString, requireContext and
                    // requireActivity are called here off the main thread; if the fragment has
                    // been detached they throw and the chain ends in ErrorLogger.
                    @Override
                    public List call(PeriodStats.PeriodSummaries periodStats) {
                        final List items = new ArrayList();

                        // Each present period adds three rows: a title, a column header and a
                        // range row; a null summary, meaning StatsTask found no readings in that
                        // period, adds nothing. RangeItem takes the median last, after the
                        // maximum.
                        if (periodStats.last7Days != null) {
                            final String title = getString(R.string.last_7_days);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.last7Days.average.doubleValue();
                            final double min = periodStats.last7Days.minimum.doubleValue();
                            final double median = periodStats.last7Days.median.doubleValue();
                            final double max = periodStats.last7Days.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.last14Days != null) {
                            final String title = getString(R.string.last_14_days);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.last14Days.average.doubleValue();
                            final double min = periodStats.last14Days.minimum.doubleValue();
                            final double median = periodStats.last14Days.median.doubleValue();
                            final double max = periodStats.last14Days.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.last30Days != null) {
                            final String title = getString(R.string.last_30_days);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.last30Days.average.doubleValue();
                            final double min = periodStats.last30Days.minimum.doubleValue();
                            final double median = periodStats.last30Days.median.doubleValue();
                            final double max = periodStats.last30Days.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.thisMonth != null) {
                            final String title = getString(R.string.this_month);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.thisMonth.average.doubleValue();
                            final double min = periodStats.thisMonth.minimum.doubleValue();
                            final double median = periodStats.thisMonth.median.doubleValue();
                            final double max = periodStats.thisMonth.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.lastMonth != null) {
                            final String title = getString(R.string.last_month);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.lastMonth.average.doubleValue();
                            final double min = periodStats.lastMonth.minimum.doubleValue();
                            final double median = periodStats.lastMonth.median.doubleValue();
                            final double max = periodStats.lastMonth.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.last2Months != null) {
                            // The month count is passed as a format argument to the shared
                            // last_x_months string, 2 here and 3 in the next section.
                            final String title = requireContext().getResources().getString(R.string.last_x_months, 2);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.last2Months.average.doubleValue();
                            final double min = periodStats.last2Months.minimum.doubleValue();
                            final double median = periodStats.last2Months.median.doubleValue();
                            final double max = periodStats.last2Months.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.last3Months != null) {
                            final String title = requireContext().getResources().getString(R.string.last_x_months, 3);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.last3Months.average.doubleValue();
                            final double min = periodStats.last3Months.minimum.doubleValue();
                            final double median = periodStats.last3Months.median.doubleValue();
                            final double max = periodStats.last3Months.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if (periodStats.lifetime != null) {
                            final String title = getString(R.string.stats_card_lifetime);
                            items.add(new TextListItem(title));
                            items.add(new HeaderItem());
                            final double average = periodStats.lifetime.average.doubleValue();
                            final double min = periodStats.lifetime.minimum.doubleValue();
                            final double median = periodStats.lifetime.median.doubleValue();
                            final double max = periodStats.lifetime.maximum.doubleValue();
                            items.add(new RangeItem(average, min, max, median));
                        }
                        if(items.size()==1){
                            items.clear();
                        }

                        final List<Measurement> allData = DebouncedRepository.RepositoryHolder.INSTANCE.getReadings();
                        // Sorting a copy leaves the repository's own list in its order;
                        // TimestampComparator puts the newest reading first.
                        final List<Measurement> sortedData = new ArrayList<Measurement>(allData);
                        Collections.sort(sortedData, new TimestampComparator());
                        // Today's card needs a reading on the current day and one on the day
                        // before, since the calendar named twoDaysAgo is moved back only one day,
                        // matching the vs-yesterday subtitle; if either is missing no card is
                        // added.
                        final Measurement todayLatest = PeriodStats.findLatest(sortedData, Calendar.getInstance(), new DayOfYearMatcher());
                        ComparisonItem today = null;
                        if (todayLatest != null) {
                            final Calendar twoDaysAgo = Calendar.getInstance();
                            twoDaysAgo.add(Calendar.DAY_OF_YEAR, -1);
                            final Measurement twoDaysAgoLatest = PeriodStats.findLatest(sortedData, twoDaysAgo, new DayOfYearMatcher());
                            if (twoDaysAgoLatest != null) {
                                final String title = getString(R.string.stats_card_today);
                                final String subtitle = getString(R.string.stats_card_vs_yesterday);
                                today = new ComparisonItem(title, subtitle);
                                setComparison(today, todayLatest, twoDaysAgoLatest);
                            }
                        }
                        if (today != null) {
                            items.add(today);
                        }

                        ComparisonItem week = null;
                        // Same pattern by week of year: the latest reading this week against the
                        // latest one in the previous week.
                        final Measurement weekLatest = PeriodStats.findLatest(sortedData, Calendar.getInstance(), new WeekOfYearMatcher());
                        if (weekLatest != null) {
                            final Calendar lastWeek = Calendar.getInstance();
                            lastWeek.add(Calendar.WEEK_OF_YEAR, -1);
                            final Measurement lastWeekLatest = PeriodStats.findLatest(sortedData, lastWeek, new WeekOfYearMatcher());
                            if (lastWeekLatest != null) {
                                final String title = getString(R.string.stats_card_this_week);
                                final String subtitle = getString(R.string.stats_card_vs_last_week);
                                week = new ComparisonItem(title, subtitle);
                                setComparison(week, weekLatest, lastWeekLatest);
                            }
                        }
                        if (week != null) {
                            items.add(week);
                        }

                        ComparisonItem month = null;
                        // Same pattern by month, with PeriodStats.monthComparator matching
                        // readings to the current month and to the month before.
                        final Measurement monthLatest = PeriodStats.findLatest(sortedData, Calendar.getInstance(), PeriodStats.monthComparator);
                        if (monthLatest != null) {
                            final Calendar monthOrder = Calendar.getInstance();
                            monthOrder.add(Calendar.MONTH, -1);
                            final Measurement lastMonthLatest = PeriodStats.findLatest(sortedData, monthOrder, PeriodStats.monthComparator);
                            if (lastMonthLatest != null) {
                                final String title = getString(R.string.stats_card_this_month);
                                final String subtitle = getString(R.string.stats_card_vs_last_month);
                                month = new ComparisonItem(title, subtitle);
                                setComparison(month, monthLatest, lastMonthLatest);
                            }
                        }
                        if (month != null) {
                            items.add(month);
                        }

                        ComparisonItem allMonths = null;
                        // The month-against-lifetime card reuses the this-month title; its pair
                        // comes from MonthPairFilter applied to the sorted readings.
                        final String title = getString(R.string.stats_card_this_month);
                        final String subtitle = getString(R.string.stats_card_vs_lifetime);
                        allMonths = new ComparisonItem(title, subtitle);
                        Measurement[] monthPair = null;
                        monthPair = PeriodStats.aggregateBySide(sortedData, Calendar.getInstance(), new MonthPairFilter());

                        // The card is added only when aggregateBySide returns both entries. Otherwise it
                        // is dropped.
                        if (monthPair != null && monthPair[0] != null && monthPair[1] != null) {
                            final Measurement monthOrderMeasurement = monthPair[0];
                            final Measurement lifetimeMeasurement = monthPair[1];
                            setComparison(allMonths, monthOrderMeasurement, lifetimeMeasurement);
                        } else {
                            allMonths = null;
                        }
                        if (allMonths != null) {
                            items.add(allMonths);
                        }

                        ComparisonItem morning = null;
                        // Morning runs from 06:00:00 to 11:59:59; only hour, minute and second are
                        // set, so date and milliseconds come from the current time.
                        final Calendar morningBegin = Calendar.getInstance();
                        morningBegin.set(Calendar.HOUR_OF_DAY, 6);
                        morningBegin.set(Calendar.MINUTE, 0);
                        morningBegin.set(Calendar.SECOND, 0);
                        final Calendar morningEnd = Calendar.getInstance();
                        morningEnd.set(Calendar.HOUR_OF_DAY, 11);
                        morningEnd.set(Calendar.MINUTE, 59);
                        morningEnd.set(Calendar.SECOND, 59);
                        // The pair is compared with the vs-rest-of-day subtitle. Index 0 averages the
                        // window's readings and index 1 the rest of the day's.
                        final Measurement[] midday_pair = PeriodStats.aggregateBySide(sortedData, null, new HourRangeMatcher(morningBegin, morningEnd));
                        // A null array, or either side being null, leaves morning null and no card
                        // is added; the other three windows follow the same rule.
                        if (midday_pair != null) {
                            final Measurement morningMeasurement = midday_pair[0];
                            final Measurement morningRest = midday_pair[1];
                            if (morningMeasurement != null && morningRest != null) {
                                final String title1 = getString(R.string.stats_card_morning);
                                final String subtitle1 = getString(R.string.stats_card_vs_rest_day);
                                morning = new ComparisonItem(title1, subtitle1);
                                setComparison(morning, morningMeasurement, morningRest);
                            }
                        }
                        if (morning != null) {
                            items.add(morning);
                        }


                        ComparisonItem afternoon = null;
                        // Afternoon runs from 12:00:00 to 17:59:59, built and checked the same way
                        // as morning.
                        final Calendar afternoonBegin = Calendar.getInstance();
                        afternoonBegin.set(Calendar.HOUR_OF_DAY, 12);
                        afternoonBegin.set(Calendar.MINUTE, 0);
                        afternoonBegin.set(Calendar.SECOND, 0);
                        final Calendar afternoonEnd = Calendar.getInstance();
                        afternoonEnd.set(Calendar.HOUR_OF_DAY, 17);
                        afternoonEnd.set(Calendar.MINUTE, 59);
                        afternoonEnd.set(Calendar.SECOND, 59);
                        final Measurement[] afternoonPair = PeriodStats.aggregateBySide(sortedData, null, new HourRangeMatcher(afternoonBegin, afternoonEnd));
                        if (afternoonPair != null) {
                            final Measurement afternoonMeasurement = afternoonPair[0];
                            final Measurement afternoonRest = afternoonPair[1];
                            if (afternoonMeasurement != null && afternoonRest != null) {
                                final String title2 = getString(R.string.stats_card_afternoon);
                                final String subtitle2 = getString(R.string.stats_card_vs_rest_day);
                                afternoon = new ComparisonItem(title2, subtitle2);
                                setComparison(afternoon, afternoonMeasurement, afternoonRest);
                            }
                        }
                        if (afternoon != null) {
                            items.add(afternoon);
                        }

                        ComparisonItem evening = null;
                        // Evening runs from 18:00:00 to 23:59:59, built and checked the same way
                        // as morning.
                        final Calendar eveningBegin = Calendar.getInstance();
                        eveningBegin.set(Calendar.HOUR_OF_DAY, 18);
                        eveningBegin.set(Calendar.MINUTE, 0);
                        eveningBegin.set(Calendar.SECOND, 0);
                        final Calendar eveningEnd = Calendar.getInstance();
                        eveningEnd.set(Calendar.HOUR_OF_DAY, 23);
                        eveningEnd.set(Calendar.MINUTE, 59);
                        eveningEnd.set(Calendar.SECOND, 59);
                        final Measurement[] evening_pair = PeriodStats.aggregateBySide(sortedData, null, new HourRangeMatcher(eveningBegin, eveningEnd));
                        if (evening_pair != null) {
                            final Measurement eveningMeasurement = evening_pair[0];
                            final Measurement eveningRest = evening_pair[1];
                            if (eveningMeasurement != null && eveningRest != null) {
                                final String title3 = getString(R.string.stats_card_evening);
                                final String subtitle3 = getString(R.string.stats_card_vs_rest_day);
                                evening = new ComparisonItem(title3, subtitle3);
                                setComparison(evening, eveningMeasurement, eveningRest);
                            }
                        }
                        if (evening != null) {
                            items.add(evening);
                        }

                        ComparisonItem night = null;
                        // Night runs from 00:00:00 to 06:00:00, so its end coincides with the
                        // morning window's start.
                        final Calendar nightBegin = Calendar.getInstance();
                        nightBegin.set(Calendar.HOUR_OF_DAY, 0);
                        nightBegin.set(Calendar.MINUTE, 0);
                        nightBegin.set(Calendar.SECOND, 0);
                        final Calendar nightEnd = Calendar.getInstance();
                        nightEnd.set(Calendar.HOUR_OF_DAY, 6);
                        nightEnd.set(Calendar.MINUTE, 0);
                        nightEnd.set(Calendar.SECOND, 0);
                        final Measurement[] night_pair = PeriodStats.aggregateBySide(sortedData, null, new HourRangeMatcher(nightBegin, nightEnd));
                        if (night_pair != null) {
                            final Measurement nightMeasurement = night_pair[0];
                            final Measurement nightRest = night_pair[1];
                            if (nightMeasurement != null && nightRest != null) {
                                final String title4 = getString(R.string.stats_card_night);
                                final String subtitle4 = getString(R.string.stats_card_vs_rest_day);
                                night = new ComparisonItem(title4, subtitle4);
                                setComparison(night, nightMeasurement, nightRest);
                            }
                        }
                        if (night != null) {
                            items.add(night);
                        }

                        // Posts a StatsReadyRunnable carrying the sorted readings and the finished
                        // rows to the main thread; separately, the returned list continues down
                        // the chain to the subscriber below.
                        requireActivity().runOnUiThread(
                                new StatsReadyRunnable( StatisticsFragment.this,  sortedData, items  ));
                        return items;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Action1<List>() {
                    @Override
                    public void call(final List items) {
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                    }
                },
                new ErrorLogger());
    }

    /**
     * Fills a card's primary value from glucose and, when both weights are positive, its secondary
     * value from weight, each as the newer reading's value with its difference from the second
     * argument. For example 120 now against 135 yesterday gives 120 with a change of -15. Both
     * measurements are dereferenced, so they must be non-null; every caller in this class checks
     * that first.
     */
    public static void setComparison(final ComparisonItem statsCard, final Measurement todayLatest, final Measurement twoDaysAgoLatest)
    {
        // averageFormat rounds to whole numbers and delta2Format to at most one decimal, so 72.46
        // becomes 72.5; both cap the integer part at three digits.
        final NumberFormat averageFormat = NumberFormat.getNumberInstance();
        averageFormat.setMaximumIntegerDigits(3);
        averageFormat.setMaximumFractionDigits(0);
        final NumberFormat delta2Format = NumberFormat.getNumberInstance();
        delta2Format.setMaximumIntegerDigits(3);
        delta2Format.setMaximumFractionDigits(1);

        statsCard.current = new ComparisonItem.Change(todayLatest.glucose,
                (todayLatest.glucose - twoDaysAgoLatest.glucose), averageFormat);

        final float targetValue     = todayLatest.weight;
        final float twoDaysAgoValue = twoDaysAgoLatest.weight;
        // A weight of zero or less (none recorded) on either reading leaves the secondary value
        // unset, so the card has no weight comparison.
        if((targetValue > 0) && (twoDaysAgoValue > 0)) {
            // For example 70.4 now and 71.0 before gives 70.4 with a change of about -0.6, subject
            // to float rounding.
            statsCard.change = new ComparisonItem.Change(
                    targetValue,
                    (targetValue - twoDaysAgoValue),
                    delta2Format);
        }
    }

    /**
     * Error sink for the load chain: it logs and swallows the throwable, so a failed load leaves
     * the previous rows on screen.
     */
    public static final class ErrorLogger implements Action1<Throwable>
    {
        @Override
        public void call(final Throwable throwable) {
            Log.e("StatisticsFragment", "Error making averages", throwable);
        }
    }

    /**
     * Maps view types to layouts and holders: 0 header, 1 range data, 2 card, 3 title text. The
     * adapter's view types must stay within these four numbers; any other type throws
     * IllegalArgumentException.
     */
    public static final class StatsViewHolderFactory implements ViewHolderFactory {
        @Override
        public TableViewHolder createViewHolder(int viewType, LayoutInflater inflater, RecyclerView parent) {
            switch (viewType) {
                case 0:
                    return new HeaderViewHolder(inflater.inflate(R.layout.statistics_item_header, parent, false));

                case 1:
                    return new RangeViewHolder(inflater.inflate(R.layout.statistics_item_data, parent, false));

                case 2:
                    return new CardViewHolder(inflater.inflate(R.layout.statistics_item_card, parent, false));

                case 3:
                    return new TextViewHolder(inflater.inflate(R.layout.statistics_item_title, parent, false));
            }

            throw new IllegalArgumentException("Unknown View holder");
        }
    }
}
