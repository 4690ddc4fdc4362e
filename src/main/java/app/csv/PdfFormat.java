/*
 * Renders at least two measurements into a multi-page A4 PDF written to a stream; reading returns
 * null. The first page is filled from a layout with the user's name, count and date range, overall
 * glucose and weight extremes and means, recent-period averages from a StatsTask run
 * synchronously, and a graph. Later pages list one row per measurement and start a new page when
 * the row height budget runs out. Every page goes through drawPage, which lays the view out, draws
 * it onto the page canvas and finishes the page. numberPage stamps each page from a counter field
 * shared across calls.
 */
package app.csv;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.extras.ui.plot.graph.Plotter;

import app.chart.render.ChartSeries;
import app.graph.BarSeries;
import app.graph.LineSeries;
import app.statistics.ui.PeriodStats;
import app.tags.Tag;
import app.units.UnitManager;
import app.util2.ViewUtils;
import data.Measurement;
import rx.Observable;
import statistics.StatsTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

public final class PdfFormat implements DataFormat<Measurement> {
    /**
     * These values give the size of every PdfDocument page and the exact width and maximum height
     * used to measure each data row; they keep A4's 210 by 297 proportion.
     */
    private static final int A4_WIDTH = 2100;
    private static final int A4_HEIGHT = 2970;

    /**
     * This is a shared page counter: each numberPage call uses its value and then adds one, and
     * write does not reset it.
     */
    public int pageNumber = 1;

    public final Activity activity;
    public final LayoutInflater inflater;

    public PdfFormat(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @TargetApi(19)
    @Override
    @SneakyThrows
    public void write(OutputStream outputStream,
                      List<Measurement> measurements) {
        // Fewer than two measurements throws a checked Exception with the localized message, which
        // SneakyThrows lets escape without a throws clause.
        if (measurements == null || measurements.size() < 2) {
            throw new Exception(activity.getString(R.string.message_too_few_data));
        }
        //build printing document
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setDuplexMode(PrintAttributes.DUPLEX_MODE_LONG_EDGE);
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
        builder.setMinMargins(new PrintAttributes.Margins(10, 10, 10, 10));
        PrintedPdfDocument document = new PrintedPdfDocument(activity, builder.build());
        // The finally block closes the document on every path, including exceptions from
        // inflating, statistics or drawing.
        try {
        // One PageInfo is reused for every page, so every page is created with the same size and
        // the same page number argument of 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(A4_WIDTH, A4_HEIGHT, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        //first page
        View v = inflater.inflate(R.layout.pdf_main,null);
            final int size = measurements.size();
            // The start and end come from the first and last elements in list order, not from the
            // smallest and largest timestamps.
            final long start = measurements.get(0).timestamp;
            final long end = measurements.get(size - 1).timestamp;
            User user = DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser();
            TextView username = (TextView) v.findViewById(R.id.username);
            TextView measurementsCount = (TextView) v.findViewById(R.id.measurements_count);
            TextView dateRange = (TextView) v.findViewById(R.id.date_range);
            username.setText(user.name);
            measurementsCount.setText(activity.getString(R.string.total_count, "" + size));
            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(activity);
            Calendar calendarStart = Calendar.getInstance(), calendarEnd = Calendar.getInstance();
            calendarStart.setTimeInMillis(start);
            calendarEnd.setTimeInMillis(end);
            String range = dateFormat.format(calendarStart.getTime()) + " - " + dateFormat.format(calendarEnd.getTime());
            dateRange.setText(range);
            TextView maxGlucose = (TextView) v.findViewById(R.id.statistics_max_glucose);
            TextView maxWeight = (TextView) v.findViewById(R.id.statistics_max_weight);
            TextView meanGlucose = (TextView) v.findViewById(R.id.statistics_mean_glucose);
            TextView meanWeight = (TextView) v.findViewById(R.id.statistics_mean_weight);
            TextView minGlucose = (TextView) v.findViewById(R.id.statistics_min_glucose);
            TextView minWeight = (TextView) v.findViewById(R.id.statistics_min_weight);
            maxWeight.setText("-");
            minWeight.setText("-");
            BigDecimal sumGlucose = new BigDecimal(0);
            // These are sentinels for the running extremes. The first glucose replaces them, so
            // for a first value of 120, max(-2147483648, 120) is 120.
            BigDecimal currentMaxGlucose = new BigDecimal(Integer.MIN_VALUE);
            BigDecimal currentMinGlucose = new BigDecimal(Integer.MAX_VALUE);
            BigDecimal sumWeight = new BigDecimal(0);
            BigDecimal currentMinWeight = new BigDecimal(Integer.MAX_VALUE);
            BigDecimal currentMaxWeight = new BigDecimal(Integer.MIN_VALUE);
            // Only non-zero weights count toward the weight sum, extremes and mean. For weights
            // 70, 0 and 72 the sum is 142, the count is 2 and the mean is 71.
            int withWeightCount = 0;
            for (Measurement m : measurements) {
                // new BigDecimal(float) widens to double and keeps the exact binary value, so 5.1f
                // becomes 5.099999904632568359375; formatValue rounds this away.
                BigDecimal g = new BigDecimal(m.glucose);
                sumGlucose = sumGlucose.add(g);
                if (m.weight != 0) {
                    sumWeight = sumWeight.add(new BigDecimal(m.weight));
                    BigDecimal w = new BigDecimal(m.weight);
                    currentMaxWeight = currentMaxWeight.max(w);
                    currentMinWeight = currentMinWeight.min(w);
                    withWeightCount++;
                }
                currentMaxGlucose = currentMaxGlucose.max(g);
                currentMinGlucose = currentMinGlucose.min(g);
            }
            BigDecimal averageWeight;
            BigDecimal averageGlucose;
            if (!measurements.isEmpty()) {
                // DECIMAL128 (34 significant digits) lets non-terminating quotients such as 10/3
                // finish instead of throwing ArithmeticException.
                averageGlucose = sumGlucose.divide(new BigDecimal(measurements.size()), MathContext.DECIMAL128);
            } else {
                averageGlucose = sumGlucose;
            }
            // With no non-zero weight, the mean, minimum and maximum all become zero and are shown
            // as 0 rather than "-".
            if (withWeightCount > 0) {
                averageWeight = sumWeight.divide(BigDecimal.valueOf(withWeightCount), MathContext.DECIMAL128);
            } else {
                averageWeight = sumWeight;
                currentMinWeight = BigDecimal.ZERO;
                currentMaxWeight = currentMinWeight;
            }
            /* set views */
            if (averageWeight != null)
                meanWeight.setText(formatValue(averageWeight));
            else
                meanWeight.setText("-");
            meanGlucose.setText(formatValue(averageGlucose));
            maxGlucose.setText(formatValue(currentMaxGlucose));
            if (currentMaxWeight != null) {
                maxWeight.setText(formatValue(currentMaxWeight));
            }
            minGlucose.setText(formatValue(currentMinGlucose));
            if (currentMinWeight != null) {
                minWeight.setText(formatValue(currentMinWeight));
            }

            // run the statistics task and block until its last result arrives
            Observable.OnSubscribe<PeriodStats.PeriodSummaries> statsTask = new StatsTask(measurements);
            // last() keeps only the final emission, so the page shows the task's completed
            // statistics. Runtime exceptions and errors from the task are rethrown as they are;
            // checked ones are wrapped.
            PeriodStats.PeriodSummaries statistics = Observable.create(statsTask).last().toBlocking().single();

            TextView last7Glucose = (TextView) v.findViewById(R.id.statistics_last_7_glucose);
            TextView last7Weight = (TextView) v.findViewById(R.id.statistics_last_7_weight);
            TextView last14Glucose = (TextView) v.findViewById(R.id.statistics_last_14_glucose);
            TextView last14Weight = (TextView) v.findViewById(R.id.statistics_last_14_weight);
            TextView last28Glucose = (TextView) v.findViewById(R.id.statistics_last_28_glucose);
            TextView last28Weight = (TextView) v.findViewById(R.id.statistics_last_28_weight);
            TextView last3Months = (TextView)v.findViewById(R.id.statistics_last_3_months_title);
            last3Months.setText(activity.getString(R.string.last_x_months,3));
            TextView last3MonthsGlucose = (TextView)v.findViewById(R.id.statistics_last_3_months_glucose);
            TextView last3MonthsWeight = (TextView)v.findViewById(R.id.statistics_last_3_months_weight);

            // A period's two views keep their layout text when the task returns no summary for
            // that period.
            if (statistics.last7Days != null) {
                last7Glucose.setText(formatValue(statistics.last7Days.average));
                last7Weight.setText(formatValue(statistics.last7Days.secondaryAverage));
            }
            if (statistics.last14Days != null) {
                last14Glucose.setText(formatValue(statistics.last14Days.average));
                last14Weight.setText(formatValue(statistics.last14Days.secondaryAverage));
            }
            if (statistics.last30Days != null) {
                last28Glucose.setText(formatValue(statistics.last30Days.average));
                last28Weight.setText(formatValue(statistics.last30Days.secondaryAverage));
            }
            if (statistics.last3Months != null) {
                last3MonthsGlucose.setText(formatValue(statistics.last3Months.average));
                last3MonthsWeight.setText(formatValue(statistics.last3Months.secondaryAverage));
            }
            // This numbers the first page before it is drawn; each data page is numbered right
            // after its layout is inflated.
            numberPage(v);
            Graph g = (Graph) v.findViewById(R.id.overall);
            g.setFixedDensity(3);
            g.setDrawLegend(true);
            g.setLegendTextSize(10);
            ChartSeries bar = new BarSeries(activity);
            bar.getPaint().setStrokeWidth(4);
            bar.getPaint().setColor(Color.BLUE);
            ChartSeries line = new LineSeries(activity);
            line.getPaint().setStrokeWidth(4);
            ChartSeries[] charts = {bar, line};
            // Both series are first given to the plotter and its bounds applied. The graph's
            // series list is then cleared and refilled with the same two series before the page is
            // drawn.
            Plotter plotter = g.getPlotter();
        for (ChartSeries chart : charts) {
            plotter.addSeries(chart, false);
        }
        plotter.applyBounds(plotter.bounds);
        g.clearSeries();
        for (ChartSeries s : charts) {
            g.addSeries(s);
        }
        drawPage(document, page, v);

        //list of data
        page = document.startPage(pageInfo);
        v = inflater.inflate(R.layout.pdf_main2, null);
        numberPage(v);
        ViewGroup parent = (ViewGroup) v.findViewById(R.id.data);
        // Each row's measured height is subtracted from this budget. A row that leaves it at zero
        // or below starts a new page. With 100-unit rows, 22 fit (100 remains), and the 23rd opens
        // a page with 2200 left.
        int freeSpace = 2300; //height left for data items on a page
        for (int count = 0; count < measurements.size(); count++) {
            View item = inflater.inflate(R.layout.pdf_data_item, null);
            Measurement m = measurements.get(count);
            TextView tv = (TextView) item.findViewById(R.id.date);
            // The device's short date and time formats are joined with a space.
            String value = android.text.format.DateFormat.getDateFormat(activity).format(new Date(m.timestamp)) + " " + android.text.format.DateFormat.getTimeFormat(activity).format(new Date(m.timestamp));
            tv.setText(value);

            tv = (TextView) item.findViewById(R.id.sys);
            // Glucose decimals follow the saved unit through formatValue, while weight always
            // shows exactly one decimal, so 72 appears as 72.0 in an English locale.
            tv.setText(formatValue(BigDecimal.valueOf(m.glucose)));

            tv = (TextView) item.findViewById(R.id.weight);
            float w = m.weight;
            NumberFormat nf =  NumberFormat.getInstance();
            nf.setMaximumFractionDigits(1);
            nf.setMinimumFractionDigits(1);
            value = nf.format(w);
            tv.setText(value);

            String des = m.description;
            tv = (TextView) item.findViewById(R.id.description);
            // The description row is hidden when the text is null or empty.
            if (!TextUtils.isEmpty(des)) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(activity.getString(R.string.description_label)+": " + des);
            } else {
                tv.setVisibility(View.GONE);
            }


            tv = (TextView) item.findViewById(R.id.tags);
            List<Tag> tags = m.tags;
            if (tags != null && !tags.isEmpty()) {
                tv.setVisibility(View.VISIBLE);
                // Tag names are joined with " | " between them and none after the last, so tags A,
                // B and C give "A | B | C".
                int count2 = 1;
                String tagsStr = "";
                for (Tag tag : tags) {
                    tagsStr = tagsStr + tag.name;
                    if (count2 < tags.size())
                        tagsStr += " | ";
                    count2++;
                }
                tv.setText(activity.getString(R.string.tags) + ": " + tagsStr);
            } else {
                tv.setVisibility(View.GONE);
            }

            // The row is measured at full page width and at most page height, then laid out at
            // that size, so getHeight returns its real height before it is attached to a parent.
            item.measure(View.MeasureSpec.makeMeasureSpec(A4_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(A4_HEIGHT, View.MeasureSpec.AT_MOST));
            item.invalidate();
            item.layout(0, 0,
                    item.getMeasuredWidth(), item.getMeasuredHeight());
            int itemH = item.getHeight();
            freeSpace -= itemH;
            if (freeSpace > 0) {
                parent.addView(item);
            } else {
                // The full page is drawn and finished first; the row that did not fit then opens a
                // fresh page.
                drawPage(document, page, v);

                page = document.startPage(pageInfo);
                v = inflater.inflate(R.layout.pdf_main2, null);
                numberPage(v);
                parent = (ViewGroup) v.findViewById(R.id.data);
                parent.addView(item);
                // The new page's budget already has this row's height taken off.
                freeSpace = 2300 - itemH;
            }
        }
        // This draws the last, possibly partly filled, page before the document is written; the
        // output stream is left open.
        drawPage(document, page, v);
        document.writeTo(outputStream);
        } finally {
            document.close();
        }
    }

    /**
     * PdfDocument allows only one open page, and writeTo needs every page finished, so each page
     * is drawn and finished here before the next startPage.
     */
    @TargetApi(19)
    public static void drawPage(PrintedPdfDocument document, PdfDocument.Page page, View v) {
        ViewUtils.layoutAsA4(v);
        v.draw(page.getCanvas());
        document.finishPage(page);
    }

    @Override
    public String getFormatId() {
        return "pdf";
    }

    @Override
    public List<Measurement> read( InputStream inputStream) {
        // Reading is not supported; callers get null, not an empty list.
        return null;
    }

    /**
     * Rounds to a whole number when the saved unit is 0 and otherwise shows exactly one decimal,
     * so 123.46 gives "123" or "123.5"; locale grouping still applies.
     */
    public String formatValue(BigDecimal v) {
        NumberFormat nf = NumberFormat.getInstance();
        if (UnitManager.getSavedScrollerUnit(activity) == 0) {
            nf.setMaximumFractionDigits(0);
        } else {
            nf.setMinimumFractionDigits(1);
            nf.setMaximumFractionDigits(1);
        }
        return nf.format(v.floatValue());
    }

    /* PDF supporting functions */
    //add subsequent page numbers
    public void numberPage(View mView) {
        // The current value is used and then incremented, so pages are numbered 1, 2, 3 in call
        // order.
        String number = "" + pageNumber++;
        TextView tv = (TextView) mView.findViewById(R.id.page_count);
        tv.setText(number);
    }

}
