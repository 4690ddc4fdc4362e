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
 * The glucose trend (pref key_trend_algorithm: moving average or least squares), a 1 dp line in
 * the glucose colour. Named like BarSeries plus "trend", which the series switches rely on.
 */
public class SystolicTrendSeries extends ChartSeries {
    public final int color;
    public final float strokeWidth;
    public final TrendProvider.TrendStrategy trendFilter;

    public SystolicTrendSeries(Context context) {
        super(context.getString(R.string.glucose) + "trend");
        color = context.getResources().getColor(R.color.szyk_glucose);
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
            points.add(new app.picker.model.Point2(m.timestamp, m.glucose));
        }
        return toEntries(trendFilter.computeTrend(points));
    }

    /**
     * The trend maths works on app.picker.model.Point2; the plot on app.chart.Point2.
     */
    public static List<Point2> toEntries(List<app.picker.model.Point2> trend) {
        if (trend == null) {
            return null;
        }
        List<Point2> entries = new ArrayList<>();
        for (app.picker.model.Point2 p : trend) {
            entries.add(new Point2(p.xPosition, p.yPosition, p.zPosition));
        }
        return entries;
    }
}
