/*
 * Builds the weight line series. It walks the same sorted readings as BarSeries and plots only
 * those with a positive weight.
 */
package app.graph;

import android.content.Context;
import android.graphics.Paint;

import com.ralbelix.diabetes.R;

import app.chart.Point2;
import app.chart.render.ChartSeries;
import data.Measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorded weights (above zero), oldest first, as a 2 dp line with dots in the weight colour.
 */
public class LineSeries extends ChartSeries {
    public final int color;
    public final float strokeWidth;

    public LineSeries(Context context) {
        super(context.getString(R.string.weight));
        color = context.getResources().getColor(R.color.szyk_weight);
        // 2 dp in pixels, for example 4 px at density 2.0.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        markers = true;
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

    @Override
    public List<Point2> createEntries() {
        // Uses BarSeries's sorted copy, so weights and glucose bars come from readings in the same
        // order.
        List<Measurement> readings = BarSeries.sortedReadings();
        List<Point2> entries = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            // A weight of 0 or below is skipped, but i still counts it: if the second reading has
            // no weight, the third keeps index 2, matching its glucose bar.
            if (readings.get(i).weight > 0) {
                entries.add(new Point2(readings.get(i).timestamp, readings.get(i).weight, i));
            }
        }
        return entries;
    }
}
