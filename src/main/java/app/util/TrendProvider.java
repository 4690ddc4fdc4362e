/*
 * Picks the trend algorithm from a user preference and wraps each TrendCalculator routine as a
 * TrendStrategy. createStrategy reads key_trend_algorithm from the default shared preferences. A
 * value of 0, which is also the default when unset, gives the moving average, and 1 gives the
 * regression line. Any other value gives null, so callers must check the result.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.picker.model.Point2;

import java.util.List;

public class TrendProvider {

    /**
     * Holder idiom: INSTANCE is created when StrategyHolder is first accessed.
     */
    public static class StrategyHolder {
        public static final TrendProvider INSTANCE = new TrendProvider();
    }

    public interface TrendStrategy {
        List<Point2> computeTrend(List<Point2> list);
    }

    private TrendProvider() {
    }

    public static class RegressionStrategy implements TrendStrategy {
        @Override // app.util.TrendProvider.TrendStrategy
        public List<Point2> computeTrend(List<Point2> data) {
            return TrendCalculator.regressionLine(data);
        }
    }

    public static class MovingAverageStrategy implements TrendStrategy {
        @Override // app.util.TrendProvider.TrendStrategy
        public List<Point2> computeTrend(List<Point2> data) {
            return TrendCalculator.movingAverage(data);
        }
    }

    public TrendStrategy createStrategy(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int algorithm = sharedPreferences.getInt("key_trend_algorithm", 0);
        switch (algorithm) {
            case 0:
                return new MovingAverageStrategy();
            case 1:
                return new RegressionStrategy();
            default:
                return null;
        }
    }
}
