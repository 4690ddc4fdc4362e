/*
 * Draws the axis decoration of a time chart: arrowheads at both axis ends, main time labels with
 * vertical grid lines, and boundary labels where the calendar unit wraps. Construction reads
 * screen density, sizes arrows and spacing, builds paints into a map keyed by role, and measures
 * margins from the label paint and the viewport's maximum value. setRange turns a start and end
 * time into the viewport's pixels-per-millisecond scale, which drawTimeLabels uses to place every
 * tick. Both drawing methods read viewWidth and viewHeight, which this class never sets, so
 * callers assign them before drawing.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import app.chart.TimeWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public final class PlotRenderer {

    /**
     * Keys for the paints map; the constructor fills AXIS, LABEL, BACKGROUND, GRID, HELP_GRID,
     * THIN and PLOT_BACKGROUND, so get returns null for the other roles unless they are put
     * elsewhere.
     */
    public enum PaintRole {
        AXIS, LABEL, BACKGROUND, GRID, SYSTOLIC, DIASTOLIC, PULSE, HELP_GRID, THIN, TREND,
        SYSTOLIC_TREND, PULSE_TREND, DIASTOLIC_TREND, PLOT_BACKGROUND
    }

    /**
     * Multiplied by density only when the constructor builds the axis and grid paints; changing
     * them later has no effect unless createAxisPaint or createGridPaint runs again.
     */
    public float axisStrokeScale = 2;
    public float gridStrokeScale = 1.2f;
    public float density;
    public ChartViewport viewport;

    public float viewWidth;
    public float viewHeight;

    /**
     * Left edge of the plot in pixels, set by computeMargins so the widest value label fits left
     * of the vertical axis.
     */
    public float originX;
    public float bottomMargin;
    public float rightMargin;
    public int tickSize;
    public float arrowWidth;
    public float arrowHeight;
    public float labelSpacing;
    public float labelPadding;

    public Map<PaintRole, Paint> paints = new HashMap<>();

    public TimeWindow range;

    public PlotRenderer(View view, ChartViewport viewport) {
        density = view.getResources().getDisplayMetrics().density;
        this.viewport = viewport;
        // applyDensity must run before computeMargins, which reads arrowWidth and labelSpacing;
        // the create methods read the density field assigned just above.
        applyDensity(density);
        createAxisPaint();
        paints.put(PaintRole.BACKGROUND, new Paint());
        Paint paint = paints.get(PaintRole.BACKGROUND);
        createGridPaint();
        createLabelPaint();
        createHelpGridPaint();

        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.WHITE);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(1);
        paints.put(PaintRole.THIN, paint1);

        Paint paint2 = new Paint();

        paints.put(PaintRole.PLOT_BACKGROUND, paint2);
        Paint paint3 = paints.get(PaintRole.PLOT_BACKGROUND);

        // Needs the label paint, so it follows createLabelPaint; only this call sets the margins
        // in this class, so later changes to maxValue or rounding need another computeMargins
        // call.
        computeMargins(paints.get(PaintRole.LABEL));
        range = new TimeWindow();
    }

    /**
     * axis 0 draws a filled triangle pointing right at the end of the time axis, axis 1 one
     * pointing up at y = bottomMargin on the vertical axis, any other value draws nothing; density
     * 2 gives a head 30 px long and 16 px wide.
     */
    public void drawAxisArrow(int axis, Canvas canvas) {
        int as = (int) arrowWidth;
        int ah = (int) arrowHeight;
        Paint paint = paints.get(PaintRole.AXIS);
        Path path = new Path();
        if (axis == 0) {
            // The head length is limited to bottomMargin pixels.
            if (as > bottomMargin)
                as = (int) bottomMargin;

            float tailX = viewWidth - rightMargin;
            float tailY = viewHeight - bottomMargin;

            // The closing moveTo and lineTo retrace the base edge; the axis paint's FILL style
            // makes drawPath fill the triangle.
            path.moveTo(tailX + as, tailY);
            path.lineTo(tailX, tailY - ah);
            path.lineTo(tailX, tailY + ah);
            path.moveTo(tailX, tailY + ah);
            path.lineTo(tailX, tailY - ah);
            canvas.drawPath(path, paint);
        } else if (axis == 1) {
            if (as > bottomMargin)
                as = (int) bottomMargin;

            float tailX = originX;
            float tailY = bottomMargin;

            path.moveTo(tailX, tailY - as);
            path.lineTo(tailX + ah, tailY);
            path.lineTo(tailX - ah, tailY);
            path.moveTo(tailX - ah, tailY);
            path.lineTo(tailX + ah, tailY);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * A first pass labels every step-th unit value with displayFormat below the axis; a second
     * pass marks each point where the unit's value wraps with labelFormat text and a line. Tick x
     * is originX + (time - zeroTime) * scale, shifted so ticks fall on whole hours or days for
     * HOUR_OF_DAY and DATE.
     */
    public void drawTimeLabels(String displayFormat, String labelFormat, long zeroTime,
                                Canvas c, int unit, float minHorizSpacing) {
        Paint font = paints.get(PaintRole.LABEL);
        Paint domAxis = paints.get(PaintRole.AXIS);
        Paint verticals = paints.get(PaintRole.GRID);
        Paint diagonals = paints.get(PaintRole.HELP_GRID);

        Calendar now = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat(displayFormat);
        DateFormat slashes = new SimpleDateFormat(labelFormat);
        now.setTimeInMillis(zeroTime);
        // Range of the unit's possible values, e.g. 0 to 23 for HOUR_OF_DAY, used to pick which
        // values get main labels.
        int end = now.getMaximum(unit);
        int start = now.getMinimum(unit);
        int fontHeight = textHeight(font, "0");
        // Measured on the pattern string itself, not on a formatted date.
        int labelWidth = textWidth(font, displayFormat);
        float viewportWidth = viewWidth - originX - rightMargin;
        long multiplier = 1;

        // Approximate milliseconds per unit, months as 30 days and years as 360; the literal case
        // 4 gets seven days and any unlisted unit keeps 1.
        switch (unit) {
            case Calendar.SECOND:
                multiplier = 1000;
                break;
            case Calendar.MINUTE:
                multiplier = 1000 * 60;
                break;
            case Calendar.HOUR_OF_DAY:
                multiplier = 1000 * 3600;
                break;
            case Calendar.DATE: //DAY
                multiplier = 1000 * 3600 * 24;
                break;
            case 4: //WEEK
                multiplier = 1000 * 3600 * 24 * 7;
                break;
            case Calendar.MONTH: // 30 days
                multiplier = 1000L * 3600 * 24 * 30;
                break;
            case Calendar.YEAR: // 360 days
                multiplier = 1000L * 3600 * 24 * 360;
                break;
        }

        // Pixels per unit: a 24-hour range over 1000 px gives scale about 1.157e-5 px/ms, so an
        // hour is about 41.7 px.
        double mToPx = multiplier * viewport.scale;
        float labelGap = labelWidth + minHorizSpacing;
        // Labels every step-th value so neighbours stay labelGap apart: a 40 px label with 10 px
        // spacing over 41.7 px hours gives ceil(50 / 41.7) = 2.
        int step = (int) Math.max(1, Math.ceil(labelGap / mToPx));
        float axisBottom = viewHeight - bottomMargin;
        float ly = axisBottom + fontHeight + labelSpacing;

        // 1. Calculate main ticks
        TreeSet<Integer> skip = new TreeSet<>();
        // skip holds the values that receive a main tick, multiples of step up to end; hours with
        // step 3 give 0, 3, ..., 21.
        for (int i = start; i <= end / step; ++i)
            skip.add(i * step);

        // 2. Calculate origin to multiplier ticks.
        Calendar zero = Calendar.getInstance();
        // Only HOUR_OF_DAY and DATE truncate zero to the hour or day; for other units zero equals
        // zeroTime and the shift below is 0.
        zero.setTimeInMillis(zeroTime);
        switch (unit) {
            case Calendar.HOUR_OF_DAY:
                zero.set(Calendar.MINUTE, 0);
                zero.set(Calendar.SECOND, 0);
                zero.set(Calendar.MILLISECOND, 0);
                break;
            case Calendar.DATE: //DAY
                zero.set(Calendar.HOUR_OF_DAY, 0);
                zero.set(Calendar.MINUTE, 0);
                zero.set(Calendar.SECOND, 0);
                zero.set(Calendar.MILLISECOND, 0);
                break;
        }

        // Ticks move left by how far zeroTime is past that boundary: zeroTime 10:20 gives a
        // 20-minute shift, so the tick reached at 11:20 is drawn where 11:00 belongs.
        long fraction = now.getTimeInMillis() - zero.getTimeInMillis();
        float originShift = fraction * viewport.scale;
        // Number of unit steps walked in the first pass, e.g. step 2, 800 px width and 40 px label
        // give 41.
        int ticks = (int) (step * viewportWidth / labelWidth) + 1;
        float strokeAdjust = paints.get(PaintRole.AXIS).getStrokeWidth();

        // 3. Draw main ticks.
        for (int i = 0; i < ticks; ++i) {
            int val = now.get(unit);

            if (skip.contains(val)) {
                long delta = now.getTimeInMillis() - zeroTime;
                float o = originX + delta * viewport.scale - originShift;
                // Labels are centred on the tick, so ticks within half a label of originX or past
                // the right edge are dropped.
                if (o > originX + labelWidth / 2 && o < originX + viewportWidth) {
                    c.drawLine(o, bottomMargin + strokeAdjust, o, viewHeight - bottomMargin, verticals);
                    c.drawLine(o, viewHeight - bottomMargin, o, viewHeight - bottomMargin + labelSpacing, domAxis);
                    c.drawText(format.format(now.getTime()), o - labelWidth / 2, ly, font);
                }
            }

            now.add(unit, 1);
        }

        // 4. Draw multiplier ticks.
        int previousVal = -1;
        // Start of the last boundary label; Integer.MIN_VALUE lets the first one pass the overlap
        // test.
        float originTextWidth = Integer.MIN_VALUE;
        now.setTimeInMillis(zeroTime);

        // Walks one unit at a time from zeroTime until a tick position reaches the plot's right
        // edge.
        for (float o = 0; o < originX + viewportWidth; ) {
            String labelText = null;

            int val = now.get(unit);
            long delta = now.getTimeInMillis() - zeroTime;
            o = originX + (delta * viewport.scale - originShift);
            // A smaller value than the previous one means the unit wrapped, e.g. hour 23 then 0 at
            // midnight; previousVal starts at -1 so the first step never counts.
            if (previousVal > val) {
                labelText = slashes.format(now.getTime());
                int textWidth = (int) Math.ceil(textWidth(font, labelText) + labelPadding);

                // The text sits right of the line, so the tick must leave its full width before
                // the right edge.
                if (o > originX && o < originX + viewportWidth - textWidth) {
                    // Draws only when this boundary lies more than one label width past where the
                    // previous boundary label started.
                    if (originTextWidth + textWidth < o) {
                        c.drawLine(o, bottomMargin + strokeAdjust, o, viewHeight - bottomMargin
                                - labelSpacing - fontHeight, diagonals);
                        c.drawLine(o, viewHeight - bottomMargin, o, viewHeight - bottomMargin
                                - labelSpacing - fontHeight, domAxis);
                        // Remembered for the next overlap test.
                        originTextWidth = o + labelPadding;
                        c.drawText(labelText, originTextWidth, viewHeight - bottomMargin
                                - labelSpacing, font);
                    }
                }
            }

            now.add(unit, 1);
            previousVal = val;
        }
    }

    /**
     * Each create method builds one paint, stores it under its role in paints, replacing any
     * earlier one, and returns it.
     */
    public Paint createAxisPaint() {
        Paint font = new Paint();
        font.setAntiAlias(true);
        font.setStrokeWidth(density * axisStrokeScale);
        font.setTextSize(density * 10);
        font.setColor(Color.BLACK);
        font.setStyle(Paint.Style.FILL);
        paints.put(PaintRole.AXIS, font);
        return font;
    }

    /**
     * Converts dp sizes to pixels: density 2 gives arrowWidth 30, arrowHeight 8, tickSize 30, and
     * 4 px for labelPadding and labelSpacing.
     */
    public void applyDensity(float density) {
        arrowWidth = (int) Math.ceil(15 * density);
        arrowHeight = (int) Math.ceil(4 * density);
        tickSize = (int) Math.ceil(15 * density);
        labelPadding = labelSpacing = density * 2;
    }

    public Paint createGridPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(density * gridStrokeScale);
        p.setColor(0x44000000);
        p.setStyle(Paint.Style.FILL);
        paints.put(PaintRole.GRID, p);
        return p;
    }

    public Paint createHelpGridPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(0x55000000);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(1 * density);
        paints.put(PaintRole.HELP_GRID, p);
        return p;
    }

    public Paint createLabelPaint() {
        Paint font = new Paint();
        font.setAntiAlias(true);
        font.setStrokeWidth(1);
        font.setColor(0xFF003333);
        font.setStyle(Paint.Style.FILL);
        paints.put(PaintRole.LABEL, font);
        return font;
    }

    /**
     * Uses getTextBounds, so both helpers return the tight ink bounds of the given text, not its
     * advance or line height.
     */
    public static int textWidth(Paint p, String text) {
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        return bounds.right - bounds.left;
    }

    public static int textHeight(Paint p, String text) {
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        return bounds.bottom - bounds.top;
    }

    /**
     * originX fits the integer part of maxValue, e.g. 120, plus ".0" when rounding has a fraction
     * such as 0.5, plus 1 dp and labelPadding.
     */
    public void computeMargins(Paint font) {
        String text = "";
        if (viewport.rounding % 1 != 0) {
            text += ".0";
        }

        String vmax = Integer.valueOf((int) (viewport.maxValue)).toString();
        originX = 1 * density + textWidth(font, vmax + text) + labelPadding;

        // Adds one underscore width per full three digits: once for 120, twice for 100000.
        for (int i = 1; i <= vmax.length(); ++i) {
            if (i % 3 == 0) {
                originX += textWidth(font, "_");
            }
        }
        rightMargin = 5 * density + arrowWidth;
        // Room below the axis for one label line: 3 dp, the height of "0", and labelSpacing above
        // and below.
        bottomMargin = 3 * density + textHeight(font, "0") + 2 * labelSpacing;
    }

    /**
     * Orders the two times, so either argument order works.
     */
    public void setRange(long start, long end) {
        if (range == null) {
            range = new TimeWindow();
        }

        range.startMillis = Math.min(start, end);
        range.endMillis = Math.max(start, end);
        // Pixels per millisecond across viewport.width; equal start and end make the divisor zero,
        // giving infinity or NaN by float rules.
        viewport.scale =  viewport.width/(float)((range.endMillis - range.startMillis)*1);
    }
}
