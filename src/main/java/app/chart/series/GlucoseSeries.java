/*
 * Builds a plotted line from every stored sample, pairing each sample's timestamp with its weight
 * field and drawing the line as an anti-aliased stroke in the glucose colour resource. The
 * constructor reads the colour and the screen density once. createEntries queries the data store
 * again on each call, and createPaint turns the stored fields into a Paint.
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

public class GlucoseSeries extends PlotSeries
{
    public int color;
    public float strokeWidth;
    public float density;

    public GlucoseSeries(Context context)
    {
        super(context.getString(R.string.glucose), context.getString(R.string.glucose_short), true);
        Resources res = context.getResources();
        color = res.getColor(R.color.szyk_glucose);
        density = res.getDisplayMetrics().density;
        // Two density-independent pixels, so at a density of 3 the line is 6 px wide; the trend
        // series uses half this width.
        strokeWidth = 2 * density;
    }

    @Override
    public List<Point2> createEntries()
    {
        List<Point2> entries = new ArrayList<>();
        DataStoreWrapper db = DataStoreWrapper.getInstance();
        List<Sample> records = db.getAllRecords();
        int n = records.size();
        // Walks from the last index down to 0, so points come out in the reverse of the store's
        // order; an empty store gives an empty list.
        while (--n >= 0)
            entries.add(new Point2(records.get(n).timestamp, records.get(n).weight));
        return entries;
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
