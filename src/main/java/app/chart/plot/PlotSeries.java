package app.chart.plot;

import android.graphics.Paint;

import app.picker.model.Point2;

import java.util.List;

/**
 * Definition of series: name, paint.
 * To create instance new series paint has to be defined.
 */
public abstract class PlotSeries {

    public final String name;

    public Paint paint;

    public List<Point2> entries;

    public boolean visible;

    /**
     * createEntries runs inside this constructor, before subclass fields are set, so overrides
     * must not depend on those fields.
     */
    public PlotSeries(String name, String description, boolean visible) {
        this.visible = visible;
        this.name = name;
        entries = createEntries();
    }

    public abstract Paint createPaint();

    public abstract List<Point2> createEntries();

    /**
     * Created on the first call and reused afterwards.
     */
    public Paint getPaint() {
        if (paint == null) {
            paint = createPaint();
        }
        return paint;
    }
}
