package com.ralbelix.extras.ui.plot.graph;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.SeekBar;

import app.chart.Point2;
import app.chart.TimeWindow;
import app.chart.render.ChartSeries;
import app.chart.render.ChartViewport;
import app.chart.render.PlotRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds a Graph's series, value scale and time window, and draws them: the value grid and labels,
 * the time grid and labels (PlotRenderer), the axes and each visible series as a line or bars.
 */
public class Plotter {
    /**
     * The window at scale progress 500: 30 days. Each 100 steps of progress halve (up) or double
     * (down) it, so 0..1000 spans 960 days to under a day.
     */
    public static final long DEFAULT_WINDOW = 30L * 24 * 3600 * 1000;
    public static final int DEFAULT_PROGRESS = 500;

    public final View view;
    public final ChartViewport viewport = new ChartViewport();
    public final PlotRenderer drawer;
    public final List<ChartSeries> series = new ArrayList<>();
    /**
     * The time span of every series added so far; applyBounds shows all of it.
     */
    public final TimeWindow bounds = new TimeWindow();
    public SeekBar scaleBar;
    /**
     * While false, the screen moves the window to end at anchorTime (0 = not yet set).
     */
    public boolean windowFixed;
    public long anchorTime;
    /**
     * 0..1 while added series grow in, 1 when drawn in full.
     */
    public float reveal = 1;

    public Plotter(View view) {
        this.view = view;
        drawer = new PlotRenderer(view, viewport);
        setLabelTextSize(10);
        bounds.startMillis = Long.MAX_VALUE;
        bounds.endMillis = Long.MIN_VALUE;
    }

    public PlotRenderer getDrawer() {
        return drawer;
    }

    public final void setLabelTextSize(int dp) {
        Paint label = drawer.paints.get(PlotRenderer.PaintRole.LABEL);
        label.setTextSize(dp * drawer.density);
        drawer.computeMargins(label);
    }

    public void addSeries(ChartSeries s, boolean animate) {
        series.add(s);
        if (s.entries != null && !s.entries.isEmpty()) {
            bounds.startMillis = Math.min(bounds.startMillis, s.entries.get(0).xCoord);
            bounds.endMillis = Math.max(bounds.endMillis, s.entries.get(s.entries.size() - 1).xCoord);
        }
        fitValues();
        if (animate) {
            ValueAnimator grow = ValueAnimator.ofFloat(0, 1).setDuration(300);
            grow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    reveal = (Float) animation.getAnimatedValue();
                    view.invalidate();
                }
            });
            grow.start();
        }
        view.invalidate();
    }

    /**
     * Shows the whole span of the added series.
     */
    public void applyBounds(TimeWindow window) {
        if (window.startMillis < window.endMillis) {
            drawer.setRange(window.startMillis, window.endMillis);
        }
    }

    public void setRoundBy(float rounding) {
        viewport.setRounding(rounding);
        fitValues();
    }

    /**
     * Zooms the time window about its end: progress 500 shows 30 days, 600 15 days, 400 60 days.
     */
    public void setScaleProgress(int progress) {
        long span = (long) (DEFAULT_WINDOW * Math.pow(2, (DEFAULT_PROGRESS - progress) / 100.0));
        long end = drawer.range.endMillis;
        drawer.setRange(end - span, end);
        view.invalidate();
    }

    /**
     * Value axis from 0 to the largest visible value, rounded up to the rounding step; 120 while
     * nothing is shown.
     */
    public final void fitValues() {
        float max = 0;
        for (ChartSeries s : series) {
            if (s.visible && s.entries != null) {
                for (Point2 p : s.entries) {
                    max = Math.max(max, p.yCoord);
                }
            }
        }
        float step = viewport.rounding > 0 ? viewport.rounding : 1;
        viewport.minValue = 0;
        viewport.maxValue = max > 0 ? (float) Math.ceil(max / step) * step : 120;
        drawer.computeMargins(drawer.paints.get(PlotRenderer.PaintRole.LABEL));
    }

    public void draw(Canvas canvas, int width, int height) {
        PlotRenderer r = drawer;
        r.viewWidth = width;
        r.viewHeight = height;
        float left = r.originX;
        float right = width - r.rightMargin;
        float top = r.bottomMargin;
        float bottom = height - r.bottomMargin;
        if (right <= left || bottom <= top) {
            return;
        }
        viewport.width = right - left;
        viewport.height = bottom - top;
        long start = r.range.startMillis;
        long span = Math.max(1, r.range.endMillis - start);
        viewport.scale = viewport.width / (float) span;

        drawValueGrid(canvas, left, right, top, bottom);
        if (span <= 3L * 24 * 3600 * 1000) {
            r.drawTimeLabels("HH", "d MMM", start, canvas, Calendar.HOUR_OF_DAY, 8 * r.density);
        } else if (span <= 120L * 24 * 3600 * 1000) {
            r.drawTimeLabels("dd", "MMM", start, canvas, Calendar.DATE, 8 * r.density);
        } else {
            r.drawTimeLabels("MMM", "yyyy", start, canvas, Calendar.MONTH, 8 * r.density);
        }
        Paint axis = r.paints.get(PlotRenderer.PaintRole.AXIS);
        canvas.drawLine(left, top, left, bottom, axis);
        canvas.drawLine(left, bottom, right, bottom, axis);
        r.drawAxisArrow(0, canvas);
        r.drawAxisArrow(1, canvas);

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float valueSpan = viewport.maxValue - viewport.minValue;
        for (ChartSeries s : series) {
            if (!s.visible || s.entries == null || s.entries.isEmpty()) {
                continue;
            }
            Paint paint = s.getPaint();
            Path line = new Path();
            boolean first = true;
            for (Point2 p : s.entries) {
                float x = left + (p.xCoord - start) * viewport.scale;
                float y = bottom - (p.yCoord - viewport.minValue) * reveal / valueSpan * viewport.height;
                if (s.bars) {
                    canvas.drawLine(x, bottom, x, y, paint);
                } else if (first) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                if (s.markers) {
                    canvas.drawCircle(x, y, paint.getStrokeWidth() * 1.5f, paint);
                }
                first = false;
            }
            if (!s.bars) {
                canvas.drawPath(line, paint);
            }
        }
        canvas.restore();
    }

    /**
     * About five horizontal lines, at multiples of the rounding step, each labelled left of the
     * value axis with one decimal when the step is fractional.
     */
    public final void drawValueGrid(Canvas canvas, float left, float right, float top, float bottom) {
        Paint grid = drawer.paints.get(PlotRenderer.PaintRole.GRID);
        Paint label = drawer.paints.get(PlotRenderer.PaintRole.LABEL);
        float rounding = viewport.rounding > 0 ? viewport.rounding : 1;
        float step = (float) Math.ceil((viewport.maxValue - viewport.minValue) / 5 / rounding) * rounding;
        String format = rounding % 1 != 0 ? "%.1f" : "%.0f";
        int textHeight = PlotRenderer.textHeight(label, "0");
        for (float v = viewport.minValue; step > 0 && v <= viewport.maxValue; v += step) {
            float y = bottom - (v - viewport.minValue) / (viewport.maxValue - viewport.minValue) * (bottom - top);
            canvas.drawLine(left, y, right, y, grid);
            String text = String.format(format, v);
            canvas.drawText(text, left - drawer.labelPadding - PlotRenderer.textWidth(label, text),
                    y + textHeight / 2f, label);
        }
    }
}
