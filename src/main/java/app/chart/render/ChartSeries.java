package app.chart.render;

import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import app.chart.Point2;

import java.util.List;

public abstract class ChartSeries {

    public List<Point2> entries;
    public final String name;
    public boolean visible = true;
    /**
     * Drawn as vertical bars up from the time axis instead of a line.
     */
    public boolean bars;
    /**
     * A dot at every point.
     */
    public boolean markers;
    public Paint paint;

    public ChartSeries(String name) {
        this.name = name;
        entries = createEntries();
    }

    public final Paint getPaint() {
        if (paint == null)  {
            paint = createPaint();
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(4));
        }
        return paint;
    }

    public abstract Paint createPaint();

    public abstract List<Point2> createEntries();
}
