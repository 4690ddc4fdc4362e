/*
 * Sorts readings into overlapping period buckets and emits one PeriodSummaries holding a summary
 * for each non-empty bucket. It runs when the fragment's Observable is subscribed, on the
 * scheduler chosen by subscribeOn, and emits a single value followed by completion, or an error if
 * anything throws. A reading can land in the rolling 7, 14 and 30 day buckets and in the
 * calendar-month buckets at once, and always lands in lifetime.
 */
package statistics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.statistics.ui.PeriodStats;
import data.Measurement;
import rx.Observable;
import rx.Subscriber;

public final class StatsTask implements Observable.OnSubscribe<PeriodStats.PeriodSummaries> {
    /**
     * The readings as passed in; they are iterated, not modified.
     */
    public final List<Measurement> entries;

    public StatsTask(List<Measurement> entries) {
        this.entries = entries;
    }

    @Override
    public void call(Subscriber<? super PeriodStats.PeriodSummaries> subscriber) {
        try {
            final List<Measurement> week = new ArrayList<>();
            final List<Measurement> twoWeeks = new ArrayList<>();
            final List<Measurement> monthAgo = new ArrayList<>();
            final List<Measurement> thisMonth = new ArrayList<>();
            final List<Measurement> lastMonth = new ArrayList<>();
            final List<Measurement> lastTwoMonth = new ArrayList<>();
            final List<Measurement> lastTwoTwoMonth = new ArrayList<>();
            final List<Measurement> lifetime = new ArrayList<>();

            // Read once, so every entry's age is measured against the same moment.
            final long now = System.currentTimeMillis();
            final Calendar startThisMonth = Calendar.getInstance();
            PeriodStats.truncateToMonthStart(startThisMonth);
            // With the current month as M, these starts mark M-1, M-2 and M-3; each range below
            // ends at the start of M, so last month covers M-1, last 2 months M-2 through M-1 and
            // last 3 months M-3 through M-1, never the current month.
            final Calendar startLastMonth = Calendar.getInstance();
            startLastMonth.add(Calendar.MONTH, -1);
            PeriodStats.truncateToMonthStart(startLastMonth);
            final Calendar startLastTwoMonth = Calendar.getInstance();
            startLastTwoMonth.add(Calendar.MONTH, -2);
            PeriodStats.truncateToMonthStart(startLastTwoMonth);
            final Calendar startLastTwoTwoMonth = Calendar.getInstance();
            startLastTwoTwoMonth.add(Calendar.MONTH, -3);
            PeriodStats.truncateToMonthStart(startLastTwoTwoMonth);

            final Calendar entryMonth = Calendar.getInstance();

            for (final Measurement entry : entries) {
                lifetime.add(entry);

                final long diff = now - entry.timestamp;
                // convert truncates: a reading 7 days and 23 hours old gives 7 and still counts in
                // the 7-day bucket, so each rolling window reaches almost a day past its number. A
                // future timestamp gives a negative count and falls into all three.
                final int days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if (days <= 7) {
                    week.add(entry);
                }
                if (days <= 14) {
                    twoWeeks.add(entry);
                }
                if (days <= 30) {
                    monthAgo.add(entry);
                }

                // One Calendar is reused for every entry, reset to that entry's time.
                entryMonth.setTimeInMillis(entry.timestamp);
                // Compares month and year fields only. The day and time set by truncateToMonthStart
                // have no effect here.
                if (entryMonth.get(Calendar.MONTH) == startThisMonth.get(Calendar.MONTH)
                        && entryMonth.get(Calendar.YEAR) == startThisMonth.get(Calendar.YEAR)) {
                    thisMonth.add(entry);
                }
                if (entryMonth.getTimeInMillis() >= startLastMonth.getTimeInMillis()
                        && entryMonth.getTimeInMillis() < startThisMonth.getTimeInMillis()) {
                    lastMonth.add(entry);
                }
                if (entryMonth.getTimeInMillis() >= startLastTwoMonth.getTimeInMillis()
                        && entryMonth.getTimeInMillis() < startThisMonth.getTimeInMillis()) {
                    lastTwoMonth.add(entry);
                }
                if (entryMonth.getTimeInMillis() >= startLastTwoTwoMonth.getTimeInMillis()
                        && entryMonth.getTimeInMillis() < startThisMonth.getTimeInMillis()) {
                    lastTwoTwoMonth.add(entry);
                }
            }


            final PeriodStats.PeriodSummaries stats = new PeriodStats.PeriodSummaries();
            // lifetime holds every entry, so it is empty only for empty input; a bucket left empty
            // keeps its field null, which the fragment treats as no section.
            if (!lifetime.isEmpty()) {
                stats.lifetime = PeriodStats.computeSummary(lifetime);
            }
            if (!thisMonth.isEmpty()) {
                stats.thisMonth = PeriodStats.computeSummary(thisMonth);
            }
            if (!week.isEmpty()) {
                stats.last7Days = PeriodStats.computeSummary(week);
            }
            if (!twoWeeks.isEmpty()) {
                stats.last14Days = PeriodStats.computeSummary(twoWeeks);
            }
            if (!monthAgo.isEmpty()) {
                stats.last30Days = PeriodStats.computeSummary(monthAgo);
            }
            if (!lastMonth.isEmpty()) {
                stats.lastMonth = PeriodStats.computeSummary(lastMonth);
            }
            if (!lastTwoMonth.isEmpty()) {
                stats.last2Months = PeriodStats.computeSummary(lastTwoMonth);
            }
            if (!lastTwoTwoMonth.isEmpty()) {
                stats.last3Months = PeriodStats.computeSummary(lastTwoTwoMonth);
            }

            subscriber.onNext(stats);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
