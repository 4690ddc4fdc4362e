/*
 * Builds the raw weight line from the stored samples. It keeps only samples with a positive value,
 * pairs each with its timestamp, and draws them as an anti-aliased stroke in the weight colour
 * resource. The constructor reads the colour and density once, createPaint applies them, and
 * createEntries queries the data store afresh on each call.
 */
package app.chart.series;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

import app.picker.model.Point2;
import app.chart.plot.PlotSeries;
import app.export.DataStoreWrapper;
import app.model.reading.Sample;

import com.ralbelix.diabetes.R;

import java.util.ArrayList;
import java.util.List;

public class WeightSeries extends PlotSeries
{
    public int color;
    public float strokeWidth;
    public float density;

    public WeightSeries(Context context)
    {
        // The same string serves as both the full name and the short name.
        super(context.getString(R.string.weight), context.getString(R.string.weight), true);
        Resources res = context.getResources();
        color = res.getColor(R.color.szyk_weight);
        density = res.getDisplayMetrics().density;
        strokeWidth = 2 * density;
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

    @Override
    public List<Point2> createEntries()
    {
        List<Point2> entries = new ArrayList<>();
        DataStoreWrapper db = DataStoreWrapper.getInstance();
        List<Sample> records = db.getAllRecords();
        int n = records.size();
        float value;
        // Iterates from the last index down to 0, so points are reversed against store order;
        // values of 0 or below are dropped, so values 72.5, 0 and 71.0 yield two points.
        while (--n >= 0)
            if ((value = records.get(n).value) > 0)
                entries.add(new Point2(records.get(n).timestamp, value));
        return entries;
    }
}
