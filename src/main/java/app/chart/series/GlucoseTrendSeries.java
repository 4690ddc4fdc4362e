/*
 * Produces a smoothed companion line for the glucose series. It collects every sample's timestamp
 * and weight in store order, hands them to a trend strategy, and plots the result with a
 * one-density-pixel stroke. The constructor picks the strategy and then fills the inherited
 * entries at once, so the strategy field must be set before createEntries runs.
 */
package app.chart.series;

import android.content.Context;
import android.graphics.Paint;

import app.picker.model.Point2;
import app.chart.plot.PlotSeries;
import app.util.TrendProvider;
import app.export.DataStoreWrapper;
import app.model.reading.Sample;

import com.ralbelix.diabetes.R;

import java.util.ArrayList;
import java.util.List;

public class GlucoseTrendSeries extends PlotSeries
{
    public int color;
    public float strokeWidth;
    public float density;
    public TrendProvider.TrendStrategy trendFilter;

    public GlucoseTrendSeries(Context context)
    {
        // Appends "trend" to both labels so this series is named apart from the raw glucose line.
        super(context.getString(R.string.glucose) + "trend", context.getString(R.string.glucose_short) + "trend", true);
        color = context.getResources().getColor(R.color.szyk_glucose);
        density = context.getResources().getDisplayMetrics().density;
        strokeWidth = density;
        trendFilter = TrendProvider.StrategyHolder.INSTANCE.createStrategy(context);
        // Runs after trendFilter is assigned; called any earlier, it would find the field still
        // null and return null.
        entries = createEntries();
    }

    @Override
    public List<Point2> createEntries()
    {
        // With no strategy the series gets null entries rather than an empty list.
        if (trendFilter == null)
        {
            return null;
        }
        List<Point2> entries = new ArrayList<>();
        DataStoreWrapper db = DataStoreWrapper.getInstance();
        List<Sample> records = db.getAllRecords();
        for (int i=0;i<records.size();++i)
        {
            entries.add(new Point2(records.get(i).timestamp, records.get(i).weight));
        }
        // The plotted points are whatever the strategy computes from the raw points, not the raw
        // points themselves.
        return trendFilter.computeTrend(entries);
    }
    @Override
    public Paint createPaint()
    {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

}
