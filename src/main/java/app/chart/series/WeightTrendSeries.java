/*
 * Produces the smoothed weight line. Positive sample values are gathered in store order, tagged
 * with the weight colour, and passed through a trend strategy whose output becomes the plotted
 * points. The constructor picks the strategy and fills the inherited entries right away, so the
 * strategy must be assigned before createEntries is called. The stroke is one density pixel, half
 * the width of the raw line.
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

public class WeightTrendSeries extends PlotSeries
{
    public int color;
    public float strokeWidth;
    public float density;
    public TrendProvider.TrendStrategy trendFilter;

    public WeightTrendSeries(Context context)
    {
        super(context.getString(R.string.weight) + "trend", context.getString(R.string.weight) + "trend", true);
        color = context.getResources().getColor(R.color.szyk_weight);
        density = context.getResources().getDisplayMetrics().density;
        // Half the raw weight line's width, so 3 px against 6 px at a density of 3.
        strokeWidth = density;
        trendFilter = TrendProvider.StrategyHolder.INSTANCE.createStrategy(context);
        entries = createEntries();
    }

    @Override
    public List<Point2> createEntries()
    {
        // With no strategy the series gets null entries, not an empty list.
        if (trendFilter == null)
        {
            return null;
        }
        List<Point2> entries = new ArrayList<>();
        DataStoreWrapper db = DataStoreWrapper.getInstance();
        List<Sample> records = db.getAllRecords();
        float value;
        for (int i=0;i<records.size();++i)
        {
            // Applies the same positive-value filter as the raw weight series, but this loop keeps
            // store order instead of reversing it.
            if ((value = records.get(i).value) > 0)
                entries.add(new Point2(records.get(i).timestamp, value, color));
        }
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
