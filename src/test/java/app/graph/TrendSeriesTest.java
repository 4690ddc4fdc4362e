/*
 * Checks both trend algorithms on three fixed readings served by a stub repository. The stub is
 * put in the shared repository holder's delegate, and `glucoseTrend` saves the algorithm choice in
 * the default preferences before it builds a `SystolicTrendSeries`, so the series reads both.
 * Algorithm 0 is expected to give one point per reading, a running mean. Algorithm 1 is expected
 * to give a two-point straight line.
 */
package app.graph;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chart.Point2;
import app.csv.DataRepository;
import app.csv.DebouncedRepository;
import data.Measurement;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrendSeriesTest {
    /**
     * Milliseconds per day, 86,400,000, used to space the readings one day apart.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * The delegate lives in a static singleton, so it is cleared to keep this stub out of later
     * tests.
     */
    @After
    public void tearDown() {
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = null;
    }

    /**
     * Writes the choice with `commit` rather than `apply` so it is stored before the series
     * constructor reads the preference, and then returns the points that constructor built.
     */
    private static List<Point2> glucoseTrend(int algorithm) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_trend_algorithm", algorithm).commit();
        return new SystolicTrendSeries(app).entries;
    }

    @Test
    public void glucoseTrendIsMovingAverageOrLeastSquaresLine() {
        long t = 1_700_000_000_000L;
        // The store hands readings newest first.
        final List<Measurement> readings = Arrays.asList(new Measurement(3, 1, 300, 0, t + 2 * DAY, null, null),
                new Measurement(2, 1, 200, 0, t + DAY, null, null), new Measurement(1, 1, 100, 0, t, null, null));
        // The dynamic proxy answers `getReadings` with the three readings and returns null for
        // every other interface method.
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = (DataRepository) Proxy.newProxyInstance(
                DataRepository.class.getClassLoader(), new Class<?>[]{DataRepository.class},
                (proxy, method, args) -> method.getName().equals("getReadings") ? readings : null);

        // Running mean taken oldest first: 100, then (100+200)/2 = 150, then (100+200+300)/3 =
        // 200. The first point carries the oldest time, t, even though the store lists it last.
        List<Point2> average = glucoseTrend(0);
        assertEquals(3, average.size());
        assertEquals(t, average.get(0).xCoord);
        assertEquals(100, average.get(0).yCoord, 1e-3);
        assertEquals(150, average.get(1).yCoord, 1e-3);
        assertEquals(200, average.get(2).yCoord, 1e-3);

        // The readings lie exactly on a line rising 100 per day, so the fitted ends at t and t+2
        // days should sit at 100 and 300. The 0.5 margin allows for rounding.
        List<Point2> line = glucoseTrend(1);
        assertEquals(2, line.size());
        assertEquals(t + 2 * DAY, line.get(1).xCoord);
        assertEquals(100, line.get(0).yCoord, 0.5);
        assertEquals(300, line.get(1).yCoord, 0.5);
    }
}
