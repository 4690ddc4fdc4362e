/*
 * Builds the glucose bar series for the chart. It plots every reading the repository holds.
 * sortedReadings() supplies the readings, and LineSeries and the trend series reuse it so all
 * share one order.
 */
package app.graph;

import android.content.Context;
import android.graphics.Paint;

import com.ralbelix.diabetes.R;

import app.chart.Point2;
import app.chart.render.ChartSeries;
import app.csv.DebouncedRepository;
import data.Measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every reading's glucose, oldest first, drawn as 2 dp bars in the glucose colour.
 */
public class BarSeries extends ChartSeries {
    public final int color;
    public final float strokeWidth;

    public BarSeries(Context context) {
        super(context.getString(R.string.glucose));
        color = context.getResources().getColor(R.color.szyk_glucose);
        // Density turns 2 dp into pixels: on a screen of density 3.0 the stroke is 6 px.
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        bars = true;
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
        List<Measurement> readings = sortedReadings();
        List<Point2> entries = new ArrayList<>();
        for (int i = 0; i < readings.size(); i++) {
            // The third value is the reading's index in sorted order, so the third-oldest reading
            // gets 2.
            entries.add(new Point2(readings.get(i).timestamp, readings.get(i).glucose, i));
        }
        return entries;
    }

    /**
     * A copy of the repository's readings, oldest first.
     */
    public static List<Measurement> sortedReadings() {
        // Copied into a new list so that sorting leaves the repository's own list unchanged; the
        // order comes from Measurement's compareTo.
        List<Measurement> readings = new ArrayList<>(DebouncedRepository.RepositoryHolder.INSTANCE.getReadings());
        Collections.sort(readings);
        return readings;
    }
}
