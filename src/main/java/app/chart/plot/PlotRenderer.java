/*
 * Holds density-based sizes and a map of paints keyed by PaintType, derives plot margins from
 * label text metrics, and draws axis arrows, filled circles and a time axis onto a Canvas. The
 * shared AxisScale supplies maxValue and rounding for the left margin. It also supplies ratio,
 * pixels per millisecond, which setTimeRange derives from pixelOffset and which drawTimeAxis uses
 * to place every tick. The constructor must compute sizes and create the label paint before
 * computeLayout, and setLabelTextSize reruns that layout. plotWidth and bottomY are never assigned
 * here, so the owner sets them before drawing.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import app.picker.model.TimeRange;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class PlotRenderer {

    public float density;

    public int tickSize;

    /**
     * Multiplied by density only in createAxisPaint, e.g. 2 at density 3 gives a 6 px stroke;
     * changing it later leaves an existing AXIS paint as it is.
     */
    public float axisStrokeScale = 2f;

    /**
     * Read only by createGridPaint; at density 2 the grid stroke is 2.4 px.
     */
    public float gridStrokeScale = 1.2f;

    /**
     * Distance between tick and label.
     */
    public float labelPadding;

    public float tickLength;

    public float tickHalfWidth;

    public float plotWidth;

    /**
     * Padding between Y axis label and Y axis line.
     */
    public float textPadding;

    /**
     * Left margin (space between screen border and start of Y axis).
     */
    public float plotLeft;

    /**
     * Bottom margin (space between the bottom border and the X axis).
     */
    public float bottomMargin;

    /**
     * Bottom edge of the plot area.
     */
    public float bottomY;

    /**
     * Space between Y axis and right border of layout (arrow).
     */
    public float yAxisWidth;

    /**
     * The constructor fills AXIS, BACKGROUND, GRID, LABEL, HELP_GRID, THIN and PLOT_BACKGROUND;
     * other types get no entry here, so get returns null for them.
     */
    public Map<PaintType, Paint> paints = new HashMap<>();

    public AxisScale scale;

    public TimeRange timeRange;

    /**
     * Paint types used to draw chart data, grid etc.
     */
    public enum PaintType {
        AXIS, LABEL, BACKGROUND, GRID, SYSTOLIC, DIASTOLIC, PULSE, HELP_GRID, THIN,
        TREND, SYSTOLIC_TREND, PULSE_TREND, DIASTOLIC_TREND, PLOT_BACKGROUND
    }

    /**
     * computeSizes and the LABEL paint must come before computeLayout, which reads textPadding,
     * tickLength, labelPadding and that paint.
     */
    public PlotRenderer(View parent, AxisScale scale) {
        DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
        density = metrics.density;
        this.scale = scale;
        computeSizes(density);
        createAxisPaint();
        createBackgroundPaint();
        createGridPaint();
        createLabelPaint();
        createHelpGridPaint();

        Paint thinPaint = new Paint();
        thinPaint.setAntiAlias(true);
        thinPaint.setColor(Color.WHITE);
        thinPaint.setStyle(Style.FILL);
        thinPaint.setStrokeWidth(1f);
        paints.put(PaintType.THIN, thinPaint);

        createPlotBackgroundPaint();
        timeRange = new TimeRange();
        computeLayout(paints.get(PaintType.LABEL));
    }

    /**
     * Reversed bounds are swapped. ratio is pixels per millisecond: pixelOffset 864 over one day,
     * 86,400,000 ms, gives 0.00001. pixelOffset is read at this moment, so set it first.
     */
    public void setTimeRange(long start, long end) {
        if (timeRange == null) {
            timeRange = new TimeRange();
        }
        timeRange.start = Math.min(start, end);
        timeRange.end = Math.max(start, end);
        scale.ratio = scale.pixelOffset / ((float) (timeRange.end - timeRange.start));
    }

    /**
     * Set layout variables using given label paint.
     */
    public final void computeLayout(Paint labelPaint) {
        // A fractional rounding such as 0.5 gives 0.5 % 1 = 0.5, which reserves room for ".0"; the
        // default 0 reserves none.
        String roundedPrefix = scale.rounding % 1 != 0 ? ".0" : "";
        String maxString = Integer.valueOf((int) scale.maxValue).toString();
        // Fits the widest Y label, maxValue cast to int, e.g. "120.0", plus 1 dp and textPadding.
        plotLeft = (density) + measureTextWidth(maxString + roundedPrefix, labelPaint) +
                textPadding;
        // Adds one "_" width per full group of three digits: "120" and "1200" get one, "120000"
        // gets two.
        for (int i = 1; i <= maxString.length(); i++) {
            if (i % 3 == 0) {
                plotLeft += measureTextWidth("_", labelPaint);
            }
        }
        yAxisWidth = 5 * density + tickLength;

        // Made of 3 dp, the glyph height of "0" and two labelPadding gaps; at density 2 that is 6
        // + h + 8 px.
        bottomMargin = 3 * density + measureTextHeight("0", labelPaint) + labelPadding * 2;
    }

    /**
     * textSize is in dp, e.g. 12 at density 2 sets 24 px. plotLeft and bottomMargin depend on text
     * metrics, so the layout is recomputed.
     */
    public void setLabelTextSize(int textSize) {
        Paint labelPaint = paints.get(PaintType.LABEL);
        labelPaint.setTextSize(textSize * density);
        computeLayout(labelPaint);
    }

    /**
     * Direction 0 draws at the right end of the X axis and 1 at the top of the Y axis; other
     * values draw nothing. The arrow length is tickLength, or bottomMargin truncated to int if
     * that is smaller, and the FILL style of AXIS fills the triangle.
     */
    public final void drawArrow(int direction, Canvas canvas) {
        float len = tickLength > bottomMargin ? (int) bottomMargin : tickLength;
        float width = tickHalfWidth;
        Path path = new Path();
        switch (direction) {
            case 0: {
                // arrow at the right end of the X axis
                float arrowX = plotWidth - yAxisWidth;
                float axisY = bottomY - bottomMargin;
                path.moveTo(len + arrowX, axisY);
                path.lineTo(arrowX, axisY - width);
                path.lineTo(arrowX, axisY + width);
                path.moveTo(arrowX, axisY + width);
                path.lineTo(arrowX, axisY - width);
                canvas.drawPath(path, paints.get(PaintType.AXIS));
                break;
            }
            case 1:
                // arrow at the top of the Y axis
                path.moveTo(plotLeft, bottomMargin - len);
                path.lineTo(plotLeft + width, bottomMargin);
                path.lineTo(plotLeft - width, bottomMargin);
                path.moveTo(plotLeft - width, bottomMargin);
                path.lineTo(plotLeft + width, bottomMargin);
                canvas.drawPath(path, paints.get(PaintType.AXIS));
                break;
        }
    }

    /**
     * Style and color are restored after drawing, so a paint shared with other drawing keeps its
     * settings.
     */
    public final void drawCircle(Paint paint, Canvas canvas, float x, float y, float radius, int color) {
        Style style = paint.getStyle();
        int savedColor = paint.getColor();
        paint.setStyle(Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(savedColor);
        paint.setStyle(style);
    }

    /**
     * Set sizes depending on display density.
     */
    public final void computeSizes(float density) {
        tickLength = (int) Math.ceil(15f * density); // length of single tick along axis
        tickHalfWidth = (int) Math.ceil(4f * density); // half length of perpendicular line - half of tick width
        tickSize = (int) Math.ceil(15f * density); // height of tick along axis
        textPadding = 2 * density; // space between Y axis and Y labels
        labelPadding = 2 * density;
    }

    public final Paint createBackgroundPaint() {
        paints.put(PaintType.BACKGROUND, new Paint());
        return paints.get(PaintType.BACKGROUND);
    }

    public final Paint createPlotBackgroundPaint() {
        Paint plotBackgroundPaint = new Paint();
        paints.put(PaintType.PLOT_BACKGROUND, plotBackgroundPaint);
        return paints.get(PaintType.PLOT_BACKGROUND);
    }

    /**
     * Works in two passes starting from time minimum, which maps to plotLeft. The first pass steps
     * one calendarField unit at a time and draws a grid line, tick and sdf label wherever the
     * field value is a multiple of labelStep. The second pass runs only with drawDateLabels and
     * draws help grid lines and labelFormat labels wherever the field value drops. formatString is
     * also the text measured for label width.
     */
    public final void drawTimeAxis(String formatString, String labelFormatString, long minimum,
                                   Canvas canvas, int calendarField, boolean drawDateLabels,
                                   float spaceBetweenLabels) {

        Paint labelPaint = paints.get(PaintType.LABEL);
        Paint axisPaint = paints.get(PaintType.AXIS);
        Paint gridPaint = paints.get(PaintType.GRID);
        Paint helpGridPaint = paints.get(PaintType.HELP_GRID);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        SimpleDateFormat labelFormat = new SimpleDateFormat(labelFormatString);
        cal.setTimeInMillis(minimum);
        // These are the extremes the field can take on any date, e.g. 0 and 23 for HOUR_OF_DAY, 1
        // and 31 for DATE.
        int max = cal.getMaximum(calendarField);
        int min = cal.getMinimum(calendarField);
        int labelHeight;
        float labelY;

        labelHeight = measureTextHeight("0", labelPaint);
        labelY = bottomY - bottomMargin + labelHeight + this.labelPadding;
        int labelWidth = measureTextWidth(formatString, labelPaint);

        final float axisWidth = plotWidth - plotLeft - yAxisWidth;
        long step;
        // Approximate unit length in milliseconds, with 30-day months and 360-day years, used only
        // to estimate labelStep; other fields count as 1 ms.
        switch (calendarField) {
            case Calendar.YEAR:
                step = 12 * 30 * 24 * 60 * 60 * 1000L;
                break;
            case Calendar.MONTH:
                step = 30 * 24 * 60 * 60 * 1000L;
                break;
            case Calendar.WEEK_OF_MONTH:
                step = 7 * 24 * 60 * 60 * 1000L;
                break;
            case Calendar.DATE:
                step = 24 * 60 * 60 * 1000L;
                break;
            case Calendar.HOUR_OF_DAY:
                step = 60 * 60 * 1000L;
                break;
            case Calendar.MINUTE:
                step = 60 * 1000L;
                break;
            case Calendar.SECOND:
                step = 1000L;
                break;
            default:
                step = 1L;
        }
        // number of calendar units between two labels, so that labels do not overlap
        int labelStep = (int) Math.max(1, Math.ceil((double) (labelWidth + spaceBetweenLabels) / (double) (step * scale.ratio)));
        // Tick values are multiples of labelStep. For HOUR_OF_DAY with labelStep 2 the loop runs i
        // = 0..11, giving 0, 2, …, 22.
        TreeSet<Integer> tickValues = new TreeSet<>();
        for (int i = min; i <= max / labelStep; i++) {
            tickValues.add(i * labelStep);
        }
        int tickCount;

        Calendar calCopy = Calendar.getInstance();
        calCopy.setTimeInMillis(minimum);
        // DATE falls through into HOUR_OF_DAY, clearing hours and the smaller fields; other fields
        // are not truncated, which leaves deltaPixels at 0.
        switch (calendarField) {
            case Calendar.DATE:
                calCopy.set(Calendar.HOUR_OF_DAY, 0);
            case Calendar.HOUR_OF_DAY:
                calCopy.set(Calendar.MINUTE, 0);
                calCopy.set(Calendar.SECOND, 0);
                calCopy.set(Calendar.MILLISECOND, 0);
                break;
            default:
        }
        // Pixels from the start of the unit to minimum. At 10:30 with 36 px per hour this is 18,
        // so cal's 11:30 lands at plotLeft + 36 − 18, where 11:00 belongs.
        float deltaPixels = ((minimum - calCopy.getTimeInMillis()) * scale.ratio);
        float x;
        // Number of units to step: labelStep 2, axisWidth 600 and labelWidth 40 give 31.
        tickCount = (int) (labelStep * axisWidth / labelWidth) + 1;
        float axisStrokeHalfWidth = paints.get(PaintType.AXIS).getStrokeWidth();
        for (int i = 0; i < tickCount; i++) {
            if (tickValues.contains(cal.get(calendarField))) {
                x = (plotLeft + scale.ratio * (cal.getTimeInMillis() - minimum) - deltaPixels);
                // Skips ticks within half a label of the Y axis or beyond the axis end.
                if (x > plotLeft + labelWidth / 2 && x < plotLeft + axisWidth) {
                    canvas.drawLine(x, bottomMargin + axisStrokeHalfWidth, x, bottomY - bottomMargin, gridPaint);
                    canvas.drawLine(x, bottomY - bottomMargin, x, bottomY - bottomMargin + labelPadding, axisPaint);
                    canvas.drawText(sdf.format(cal.getTime()), x - labelWidth / 2, labelY, labelPaint);
                }
            }
            cal.add(calendarField, 1);
        }

        cal.setTimeInMillis(minimum);
        x = 0f;
        // Holds the left edge of the last date label; Integer.MIN_VALUE lets the first label pass
        // the overlap test.
        float cutNotifier = Integer.MIN_VALUE;
        int measuredWidth;
        if (drawDateLabels) {
            int previousPoint = -1;
            while (x < plotLeft + axisWidth) {
                int point = cal.get(calendarField);
                x = scale.ratio * (cal.getTimeInMillis() - minimum) - deltaPixels + plotLeft;
                // A drop such as HOUR_OF_DAY 23 to 0 marks a new day; previousPoint -1 never
                // matches on the first pass.
                if (previousPoint > point) {
                    String formattedDate = labelFormat.format(cal.getTime());
                    measuredWidth = (int) Math.ceil(measureTextWidth(formattedDate, labelPaint) + textPadding);
                    // The label must end before the axis end, and x must exceed the previous
                    // label's start by this label's measured width.
                    if (x > plotLeft && x < plotLeft + axisWidth - measuredWidth && measuredWidth + cutNotifier < x) {
                        canvas.drawLine(x, bottomMargin + axisStrokeHalfWidth, x, bottomY - bottomMargin - labelPadding - labelHeight, helpGridPaint);
                        canvas.drawLine(x, bottomY - bottomMargin, x, bottomY - bottomMargin - labelPadding - labelHeight, axisPaint);
                        cutNotifier = x + textPadding;
                        // The text starts textPadding right of the line, with its baseline
                        // labelPadding above the X axis.
                        canvas.drawText(formattedDate, cutNotifier, bottomY - bottomMargin - labelPadding, labelPaint);
                    }
                }
                cal.add(calendarField, 1);
                previousPoint = point;
            }
        }
    }

    /**
     * Measure text height.
     *
     * @return text height
     */
    public final int measureTextHeight(String text, Paint paint) {
        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);
        return textRect.bottom - textRect.top;
    }

    /**
     * Measure text width.
     *
     * @return text width
     */
    public final int measureTextWidth(String text, Paint paint) {
        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect);
        return textRect.right - textRect.left;
    }

    /**
     * Both paints take the same color, alpha included, which replaces their different default
     * alphas; if GRID is missing, both are recreated first.
     */
    public void setGridColor(int gridColor) {
        Paint gridPaint = paints.get(PaintType.GRID);
        Paint helpGridPaint = paints.get(PaintType.HELP_GRID);
        if (gridPaint == null) {
            gridPaint = createGridPaint();
            helpGridPaint = createHelpGridPaint();
        }
        gridPaint.setColor(gridColor);
        helpGridPaint.setColor(gridColor);
    }

    /**
     * Translucent black with alpha 0x44 and a stroke of density times gridStrokeScale.
     */
    public final Paint createGridPaint() {
        Paint gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(density * gridStrokeScale);
        gridPaint.setColor(0x44000000);
        gridPaint.setStyle(Style.FILL);
        paints.put(PaintType.GRID, gridPaint);
        return gridPaint;
    }

    public final Paint createHelpGridPaint() {
        Paint gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(0x55000000);
        gridPaint.setStyle(Style.FILL);
        gridPaint.setStrokeWidth(density);
        paints.put(PaintType.HELP_GRID, gridPaint);
        return gridPaint;
    }

    public final Paint createLabelPaint() {
        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(1f);
        labelPaint.setColor(0xFF003333);
        labelPaint.setStyle(Style.FILL);
        paints.put(PaintType.LABEL, labelPaint);
        return labelPaint;
    }

    public final Paint createAxisPaint() {
        Paint axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(density * axisStrokeScale);
        axisPaint.setTextSize(density * 10);
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStyle(Style.FILL);
        paints.put(PaintType.AXIS, axisPaint);
        return axisPaint;
    }
}
