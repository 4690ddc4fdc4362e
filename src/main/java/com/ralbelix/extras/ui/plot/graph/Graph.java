package com.ralbelix.extras.ui.plot.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.chart.render.ChartSeries;
import app.chart.render.PlotRenderer;

/**
 * A time plot: its Plotter holds the series and the time window and does the drawing; this view
 * adds the legend and the series-by-name switches.
 */
public class Graph extends View {
    public final Plotter plotter;
    public boolean drawLegend;
    public final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Graph(Context context) {
        this(context, null);
    }

    public Graph(Context context, AttributeSet attrs) {
        super(context, attrs);
        plotter = new Plotter(this);
        setLegendTextSize(12);
    }

    public Plotter getPlotter() {
        return plotter;
    }

    /**
     * Fits the value axis to the series now shown and redraws.
     */
    public void refresh() {
        plotter.fitValues();
        invalidate();
    }

    public void onSeriesAdded(ChartSeries series) {
        refresh();
    }

    /**
     * Shows or hides every series of that name.
     */
    public void setSeriesVisible(String name, boolean visible) {
        for (ChartSeries s : plotter.series) {
            if (s.name.equals(name)) {
                s.visible = visible;
            }
        }
        refresh();
    }

    public void addSeries(ChartSeries series) {
        plotter.addSeries(series, false);
        onSeriesAdded(series);
    }

    public void clearSeries() {
        plotter.series.clear();
        refresh();
    }

    public void setDrawLegend(boolean drawLegend) {
        this.drawLegend = drawLegend;
        invalidate();
    }

    public void setLegendTextSize(int dp) {
        legendPaint.setTextSize(dp * plotter.drawer.density);
        invalidate();
    }

    /**
     * Draws at this density instead of the screen's, as for a printed page.
     */
    public void setFixedDensity(float density) {
        PlotRenderer r = plotter.drawer;
        r.density = density;
        r.applyDensity(density);
        r.createAxisPaint();
        r.createGridPaint();
        r.createHelpGridPaint();
        plotter.setLabelTextSize(10);
        setLegendTextSize(12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        plotter.draw(canvas, getWidth(), getHeight());
        if (drawLegend) {
            // One line per shown series, in its colour, at the top left of the plot.
            float x = plotter.drawer.originX + plotter.drawer.labelPadding * 4;
            float y = plotter.drawer.bottomMargin + legendPaint.getTextSize();
            for (ChartSeries s : plotter.series) {
                if (s.visible) {
                    legendPaint.setColor(s.getPaint().getColor());
                    canvas.drawText(s.name, x, y, legendPaint);
                    y += legendPaint.getTextSize() * 1.2f;
                }
            }
        }
    }
}
