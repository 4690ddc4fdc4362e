/*
 * Checks the statistics screen's figures on small hand-made readings: StatsTask's average,
 * minimum, median and maximum for the last 7, 14 and 30 days and over the whole history, and the
 * comparison cards' latest-reading change and time-of-day averages. reading() builds a Measurement
 * in which only glucose, weight and time vary, and todayAt() gives times relative to the current
 * day.
 */
package statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.statistics.ui.ComparisonItem;
import app.statistics.ui.DayOfYearMatcher;
import app.statistics.ui.HourRangeMatcher;
import app.statistics.ui.PeriodStats;
import data.Measurement;
import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {
    private static final long DAY = 24L * 3600 * 1000;

    private static Measurement reading(long timestamp, float glucose, float weight) {
        // A weight of 0 stands for a reading without weight; the secondary average and the card's
        // weight row leave such readings out, as the tests assert.
        return new Measurement(0, 1, glucose, weight, timestamp, null, null);
    }

    private static long todayAt(int dayOffset, int hour) {
        // Seconds and milliseconds stay those of the current moment; only the day, hour and minute
        // are set.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void periodSummariesGiveAverageMinMedianMaxOfTheirReadings() {
        long now = System.currentTimeMillis();
        List<Measurement> readings = Arrays.asList(reading(now - 3600_000, 100, 80),
                reading(now - 2 * DAY, 120, 0), reading(now - 10 * DAY, 140, 0),
                reading(now - 100 * DAY, 60, 0));

        // StatsTask is an RxJava 1 OnSubscribe; toBlocking().single() subscribes on this thread
        // and fails unless exactly one value is emitted.
        PeriodStats.PeriodSummaries stats = Observable.create(new StatsTask(readings)).toBlocking().single();

        // The last 7 days hold the 1-hour and 2-day readings, 100 and 120: average and median both
        // (100 + 120) / 2 = 110.
        assertEquals(110, stats.last7Days.average.doubleValue(), 1e-6);
        assertEquals(100, stats.last7Days.minimum.doubleValue(), 1e-6);
        assertEquals(110, stats.last7Days.median.doubleValue(), 1e-6);
        assertEquals(120, stats.last7Days.maximum.doubleValue(), 1e-6);
        // Adding the 10-day reading gives 100, 120, 140, whose median is 120.
        assertEquals(120, stats.last14Days.median.doubleValue(), 1e-6);
        assertEquals(140, stats.last30Days.maximum.doubleValue(), 1e-6);
        // Lifetime: 100, 120, 140 and 60 average 420 / 4 = 105; sorted as 60, 100, 120, 140, the
        // median is (100 + 120) / 2 = 110.
        assertEquals(105, stats.lifetime.average.doubleValue(), 1e-6);
        assertEquals(60, stats.lifetime.minimum.doubleValue(), 1e-6);
        assertEquals(110, stats.lifetime.median.doubleValue(), 1e-6);
        // Only the one recorded weight counts.
        assertEquals(80, stats.lifetime.secondaryAverage.doubleValue(), 1e-6);
    }

    @Test
    public void cardsCompareLatestReadingsAndTimeOfDayAverages() {
        List<Measurement> sorted = new ArrayList<>(Arrays.asList(reading(todayAt(-1, 20), 120, 0),
                reading(todayAt(0, 7), 130, 0), reading(todayAt(0, 8), 140, 81)));
        // Readings reach findLatest and aggregateBySide in timestamp order.
        Collections.sort(sorted, new TimestampComparator());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        ComparisonItem today = new ComparisonItem("Today", "vs yesterday");
        // Today's latest reading is the 8:00 one at 140, yesterday's the 20:00 one at 120.
        StatisticsFragment.setComparison(today,
                PeriodStats.findLatest(sorted, Calendar.getInstance(), new DayOfYearMatcher()),
                PeriodStats.findLatest(sorted, yesterday, new DayOfYearMatcher()));
        assertEquals(140, today.current.value, 0);
        assertEquals(1, today.current.direction);
        // The difference is 140 − 120 = 20, and 20 / 140 ≈ 14%, so the percentage fits the change
        // taken over the current value.
        assertEquals("20 (14%)", today.current.describe());
        // Yesterday has no weight, so the card has no weight row.
        assertNull(today.change);

        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 6);
        from.set(Calendar.MINUTE, 0);
        Calendar till = Calendar.getInstance();
        till.set(Calendar.HOUR_OF_DAY, 11);
        till.set(Calendar.MINUTE, 59);
        // The asserted values fit index 0 averaging the readings inside 6:00 to 11:59, (130 + 140)
        // / 2 = 135, and index 1 those outside it, the 20:00 reading of 120.
        Measurement[] morning = PeriodStats.aggregateBySide(sorted, null, new HourRangeMatcher(from, till));
        assertEquals(135, morning[0].glucose, 1e-4);
        assertEquals(120, morning[1].glucose, 1e-4);
    }
}
