package app.graph;

import android.content.Context;
import android.graphics.Paint;

import com.ralbelix.diabetes.R;

import app.chart.Point2;
import app.chart.render.ChartSeries;
import app.util.TrendProvider;
import data.Measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * The trend of the recorded weights (above zero), a 1 dp line in the weight colour. Named like
 * LineSeries plus "trend".
 */
public class WeightTrendSeries extends ChartSeries {
    public final int color;
    public final float strokeWidth;
    public final TrendProvider.TrendStrategy trendFilter;

    public WeightTrendSeries(Context context) {
        super(context.getString(R.string.weight) + "trend");
        color = context.getResources().getColor(R.color.szyk_weight);
        strokeWidth = context.getResources().getDisplayMetrics().density;
        trendFilter = TrendProvider.StrategyHolder.INSTANCE.createStrategy(context);
        // The super constructor ran createEntries before the strategy was set.
        entries = createEntries();
    }

    @Override
    public Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * Null without a strategy, or when the least-squares slope overflows.
     */
    @Override
    public List<Point2> createEntries() {
        if (trendFilter == null) {
            return null;
        }
        List<app.picker.model.Point2> points = new ArrayList<>();
        for (Measurement m : BarSeries.sortedReadings()) {
            if (m.weight > 0) {
                points.add(new app.picker.model.Point2(m.timestamp, m.weight));
            }
        }
        return SystolicTrendSeries.toEntries(trendFilter.computeTrend(points));
    }
}
