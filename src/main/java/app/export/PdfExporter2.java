/*
 * Renders a list of samples into a multi-page PDF by inflating Android layouts, filling them with
 * text, statistics and a chart, and drawing each view onto a PdfDocument page. The first page
 * carries the user name, count, date range, overall and period statistics and a graph. The
 * following pages list one inflated row per sample and start a new page whenever the height budget
 * runs out. showPageNumber advances the shared pageNumber once per page, and drawPage must finish
 * each page before the next startPage.
 */
package app.export;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chart.plot.PlotSeries;
import app.chart.series.GlucoseSeries;
import app.chart.series.WeightSeries;
import app.model.reading.Sample;
import app.statistics.ui.PeriodStats;
import app.statistics.ui.PeriodStatsJob;
import app.tags.Tag;
import app.unit.UnitManager;
import app.util.ViewUtils;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class PdfExporter2 implements FileFormat<Sample> {

    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * This is the next number that showPageNumber prints. It is never reset here, so a second
     * write on the same instance keeps counting from the previous run.
     */
    public int pageNumber = 1;

    public PdfExporter2(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void write(FileOutputStream fos, List<Sample> samples) throws Exception {
        // At least two samples are required; fewer raise an exception carrying the localized
        // too-few-data message.
        if (samples == null || samples.size() < 2) {
            throw new Exception(activity.getString(R.string.message_too_few_data));
        }

        PdfDocument document;
        // From API 23 the document is a PrintedPdfDocument with A4 media, long-edge duplex and
        // 10-mil minimum margins; older devices get a plain PdfDocument.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            builder.setDuplexMode(PrintAttributes.DUPLEX_MODE_LONG_EDGE);
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
            builder.setMinMargins(new PrintAttributes.Margins(10, 10, 10, 10));
            document     = new PrintedPdfDocument(activity, builder.build());
        } else {
            document = new PdfDocument ();
        }

        // Every page and every drawn view uses this 2100 by 2970 frame; drawPage and the row
        // measurement below repeat the same values.
        int width = 2100;
        int height = 2970;

        // One PageInfo, numbered 1, is reused for every page started in this method.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
        PdfDocument.Page page1 = document.startPage(pageInfo);

        View view = inflater.inflate(R.layout.pdf_main, null);

        int size = samples.size();
        // The date range comes from the first and last list elements, so it matches the true span
        // only when the samples are in timestamp order.
        long start = samples.get(0).timestamp;
        long end   = samples.get(size-1).timestamp;

        User user = DataStoreWrapper.getInstance().getUser();
        TextView username = (TextView) view.findViewById(R.id.username);
        TextView measurements_count = (TextView) view.findViewById(R.id.measurements_count);
        TextView date_range = (TextView) view.findViewById(R.id.date_range);
        username.setText(user.name);
        measurements_count.setText(activity.getString(R.string.total_count, size + ""));
        DateFormat format = android.text.format.DateFormat.getMediumDateFormat(activity);
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(end);
        date_range.setText(format.format(startCal.getTime()) + " - " + format.format(endCal.getTime()));

        TextView statistics_max_glucose = (TextView) view.findViewById(R.id.statistics_max_glucose);
        TextView statistics_max_weight = (TextView) view.findViewById(R.id.statistics_max_weight);
        TextView statistics_mean_glucose = (TextView) view.findViewById(R.id.statistics_mean_glucose);
        TextView statistics_mean_weight = (TextView) view.findViewById(R.id.statistics_mean_weight);
        TextView statistics_min_glucose = (TextView) view.findViewById(R.id.statistics_min_glucose);
        TextView statistics_min_weight = (TextView) view.findViewById(R.id.statistics_min_weight);

        // Weight extremes start as a dash. The updater handed to summarizeInto also receives these
        // views along with the glucose ones.
        statistics_max_weight.setText("-");
        statistics_min_weight.setText("-");

        PeriodStats.summarizeInto(samples, new StatsLabelUpdater(this, statistics_min_glucose, statistics_min_weight,
                statistics_mean_weight, statistics_mean_glucose,
                statistics_max_glucose, statistics_max_weight));


        // Compute the period summaries and block until the first result arrives
        s.e_2.a onSubscribe = new PeriodStatsJob(samples);
        // If createHook is non-null, the PeriodStatsJob is first passed through its a method;
        // otherwise the job is used directly.
        s.k.m_2 createHook = s.o.m_2.b_5;
        s.e_2 observable = new s.e_2(createHook != null ? (s.e_2.a) createHook.a(onSubscribe) : onSubscribe);
        s.m.b_2 blockingObservable = new s.m.b_2(observable);
        s.e_2 source = blockingObservable.a;
        s.l.a.i_2 takeFirst = new s.l.a.i_2(1);
        s.e_2 first = s.e_2.a(new s.l.a.b_2(source.a_4, takeFirst)).a(s.l.a.f_2.a.a);
        AtomicReference value = new AtomicReference<>();
        AtomicReference error = new AtomicReference<>();
        // The latch, value and error are handed to the subscriber below. The thread then waits on
        // the latch and reads the two references.
        CountDownLatch latch = new CountDownLatch(1);
        s.i_2 subscription = first.a(new s.m.a(blockingObservable, latch, error, value));
        // A zero count means the latch was already released during subscription, so no wait is
        // needed.
        if (latch.getCount() != 0L) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // On interruption, g is called on the subscription, the thread's interrupt flag is
                // restored for callers, and the wait is reported as an IllegalStateException.
                subscription.g();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
            }
        }
        // A recorded failure is rethrown unchecked: a RuntimeException or Error as it is, and any
        // other Throwable wrapped in a RuntimeException.
        if (error.get() != null) {
            Throwable throwable = (Throwable) error.get();
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            if (throwable instanceof Error) {
                throw (Error) throwable;
            }
            throw new RuntimeException(throwable);
        }
        final PeriodStats.PeriodSummaries summaries = (PeriodStats.PeriodSummaries) value.get();


        TextView statistics_last_7_glucose
                = (TextView) view.findViewById(R.id.statistics_last_7_glucose);
        TextView statistics_last_7_weight
                = (TextView) view.findViewById(R.id.statistics_last_7_weight);
        TextView statistics_last_14_glucose
                = (TextView) view.findViewById(R.id.statistics_last_14_glucose);
        TextView statistics_last_14_weight
                = (TextView) view.findViewById(R.id.statistics_last_14_weight);
        TextView statistics_last_28_glucose
                = (TextView) view.findViewById(R.id.statistics_last_28_glucose);
        TextView statistics_last_28_weight
                = (TextView) view.findViewById(R.id.statistics_last_28_weight);

        TextView statistics_last_3_months_title =
                (TextView) view.findViewById(R.id.statistics_last_3_months_title);
        TextView statistics_last_3_months_glucose
                = (TextView) view.findViewById(R.id.statistics_last_3_months_glucose);
        TextView statistics_last_3_months_weight
                = (TextView) view.findViewById(R.id.statistics_last_3_months_weight);
        // The three-month title comes from a formatted resource with 3 as its argument.
        statistics_last_3_months_title.setText(activity.getString(R.string.last_x_months, 3));

        // Each period is optional; a null period leaves its two labels with whatever the layout
        // holds. The views named for 28 days are filled from last30Days.
        if(summaries.last7Days != null){
            statistics_last_7_glucose.setText(formatValue(summaries.last7Days.average));
            statistics_last_7_weight.setText(formatValue(summaries.last7Days.secondaryAverage));
        }

        if(summaries.last14Days != null){
            statistics_last_14_glucose.setText(formatValue(summaries.last14Days.average));
            statistics_last_14_weight.setText(formatValue(summaries.last14Days.secondaryAverage));
        }

        if(summaries.last30Days != null){
            statistics_last_28_glucose.setText(formatValue(summaries.last30Days.average));
            statistics_last_28_weight.setText(formatValue(summaries.last30Days.secondaryAverage));
        }

        if(summaries.last3Months != null){
            statistics_last_3_months_glucose.setText(formatValue(summaries.last3Months.average));
            statistics_last_3_months_weight.setText(formatValue(summaries.last3Months.secondaryAverage));
        }

        // On a fresh instance this page shows 1, since showPageNumber reads the number before
        // incrementing it.
        showPageNumber(view);

        Graph overallGraph = (Graph) view.findViewById(R.id.overall);

        WeightSeries weightSeries = new WeightSeries(activity);
        // Both series draw with a stroke width of 4, and glucose is drawn in blue; glucose comes
        // first in the series array.
        weightSeries.getPaint().setStrokeWidth(4);

        GlucoseSeries glucoseSeries = new GlucoseSeries(activity);
        glucoseSeries.getPaint().setStrokeWidth(4);
        glucoseSeries.getPaint().setColor(Color.BLUE);

        overallGraph.setFixedDensity(3);
        overallGraph.setDrawLegend(true);
        overallGraph.setLegendTextSize(10);
        overallGraph.setSeries(new PlotSeries[]{glucoseSeries, weightSeries});

        // Page one must be finished here, because PdfDocument allows only one open page and page2
        // is started next.
        drawPage(document, page1, view);


        PdfDocument.Page page2 = document.startPage(pageInfo);
        View view2 = inflater.inflate(R.layout.pdf_main2, null);
        showPageNumber(view2);
        ViewGroup data = (ViewGroup) view2.findViewById(R.id.data);
        // This is the vertical budget for data rows on each list page; rows are added until it is
        // used up.
        int allowedHeight = 2300;
        for(int i=0; i<samples.size(); i++) {
            View view3 = inflater.inflate(R.layout.pdf_data_item, null);
            Sample sample = samples.get(i);

            TextView date = (TextView) view3.findViewById(R.id.date);
            java.text.DateFormat dateFormat;
            java.text.DateFormat timeFormat;
            // Date and time use the device's short date and time formats, joined by a space.
            dateFormat = android.text.format.DateFormat.getDateFormat(activity);
            timeFormat = android.text.format.DateFormat.getTimeFormat(activity);

            date.setText(dateFormat.format(new Date(sample.timestamp)) + " " + timeFormat.format(new Date(sample.timestamp)));

            TextView sys = (TextView) view3.findViewById(R.id.sys);
            // The sys view shows sample.weight through formatValue. The weight view shows
            // sample.value with exactly one fraction digit, so 5 becomes 5.0.
            sys.setText(formatValue(BigDecimal.valueOf(sample.weight)));

            TextView weight = (TextView) view3.findViewById(R.id.weight);
            float localizedWeight = sample.value;
            NumberFormat formatWeight = NumberFormat.getInstance();
            formatWeight.setMaximumFractionDigits(1);
            formatWeight.setMinimumFractionDigits(1);
            weight.setText(formatWeight.format(localizedWeight));

            final String desc = sample.label;
            TextView description = (TextView) view3.findViewById(R.id.description);
            // GONE removes the line from layout, so the measured row height shrinks when there is
            // no description.
            if (!TextUtils.isEmpty(desc) ) {
                description.setVisibility(View.VISIBLE);
                description.setText(activity.getString(R.string.description_label) + ": " + desc);
            } else {
                description.setVisibility(View.GONE);
            }


            final TextView tags = (TextView) view3.findViewById(R.id.tags);
            List<Tag> readings = sample.readings;
            if (readings != null && !readings.isEmpty()) {
                tags.setVisibility(View.VISIBLE);
                // Tag names are joined with the separator only between entries: tags a and b give
                // a | b.
                String string = "";
                int iter = 1;
                for (Tag reading : readings) {
                    string += reading.name;
                    if (iter < readings.size())
                        string += " | ";
                    iter++;
                }
                tags.setText(activity.getString(R.string.tags) + ": " + string);
            } else {
                tags.setVisibility(View.GONE);
            }

            // The row is measured at exactly 2100 wide and at most 2970 tall, then laid out, so
            // getHeight returns its real height before the row is placed.
            view3.measure(View.MeasureSpec.makeMeasureSpec(2100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2970, View.MeasureSpec.AT_MOST));
            view3.invalidate();
            view3.layout(0, 0, view3.getMeasuredWidth(), view3.getMeasuredHeight());

            int itemHeight = view3.getHeight();
            // For example, with 500-unit rows the budget goes 1800, 1300, 800, 300. The fifth row
            // drives it to -200, so that row opens a new page and the budget restarts at 1800. A
            // row that brings the budget to exactly 0 also moves to the next page.
            allowedHeight -= itemHeight;
            if(allowedHeight > 0) {
                data.addView(view3);
            } else {
                // The full page is drawn and finished first. A fresh pdf_main2 layout then gets
                // the next page number and receives the overflowing row.
                drawPage(document, page2, view2);

                page2 = document.startPage(pageInfo);

                view2 = inflater.inflate(R.layout.pdf_main2, null);
                showPageNumber(view2);
                data = (ViewGroup) view2.findViewById(R.id.data);
                data.addView(view3);
                allowedHeight = 2300-itemHeight;
            }
        }
        // The last list page is always drawn, however few rows it holds.
        drawPage(document, page2, view2);

        // Every page is finished by now, so writeTo can serialize them all into the caller's
        // stream before close releases the document.
        document.writeTo(fos);
        document.close();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void drawPage(PdfDocument document, PdfDocument.Page page, View view) {
        ViewUtils.setFixedSize(view, 2100, 2970);
        Canvas canvas = page.getCanvas();
        view.draw(canvas);
        document.finishPage(page);
    }

    /**
     * Writes the current pageNumber into the page_count view of the given layout, then advances
     * the number by one.
     */
    public final void showPageNumber(View view) {
        TextView page_count = (TextView) view.findViewById(R.id.page_count);
        page_count.setText("" + (pageNumber++));
    }

    /**
     * Rounds to whole numbers when the saved scroller unit is 0 and otherwise shows exactly one
     * fraction digit. For example, 123.6 gives 124 with unit 0 and 123.6 otherwise. The value is
     * converted to float before formatting.
     */
    public final String formatValue(BigDecimal glucoseVal) {
        NumberFormat format = NumberFormat.getInstance();
        if (UnitManager.loadScrollerUnit(activity).intValue() == 0) {
            format.setMaximumFractionDigits(0);
        } else {
            format.setMinimumFractionDigits(1);
            format.setMaximumFractionDigits(1);
        }
        return format.format(glucoseVal.floatValue());
    }

    @Override
    public List<Sample> read(FileInputStream fis) throws Exception {
        return null;
   }

    @Override
    public String getFormatId() {
        return "pdf";
    }
}
