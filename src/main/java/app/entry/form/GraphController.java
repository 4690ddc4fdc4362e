/*
 * Drives the chart screen. refresh toggles the empty view, picks the plot rounding step from the
 * saved scroller unit, and rebuilds the four series from visibility flags in default shared
 * preferences, using keys that TrendToggles also writes. stepDown and stepUp move the seek bar by
 * one and post a Runnable that repeats the step while its button test holds, raising the shared
 * scrollFactor each time and resetting it to 1 when the test fails.
 */
package app.entry.form;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import app.unit.UnitManager;
import app.chart.series.GlucoseSeries;
import app.chart.series.GlucoseTrendSeries;
import app.chart.series.WeightSeries;
import app.chart.series.WeightTrendSeries;
import app.export.DataStoreWrapper;

import com.ralbelix.extras.ui.plot.graph.Graph;

public class GraphController {

    public Graph graph;
    public View emptyView;
    public Activity activity;

    public GlucoseSeries systolicSeries;
    public GlucoseTrendSeries trendSeries;
    public WeightTrendSeries pulseSeries;
    public WeightSeries weightSeries;

    public View downButton;
    public View upButton;
    public SeekBar seekBar;

    public GraphController(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        // Only the empty view depends on the record count; the graph is rebuilt either way.
        if (DataStoreWrapper.getInstance().getAllRecords().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        updatePlotRounding();
        applySeriesVisibility(false);
    }

    public final void updatePlotRounding() {
        Integer unitPref = UnitManager.loadScrollerUnit(activity);
        // A missing unit preference counts as 0, which rounds by 10; any other unit rounds by 0.5.
        int selected = unitPref != null ? unitPref : 0;
        if (selected == 0) {
            graph.getPlotter().setRoundBy(10);
        } else {
            graph.getPlotter().setRoundBy(0.5f);
        }
    }

    public final void applySeriesVisibility(boolean keepPlot) {
        Context context = activity;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each flag defaults to true when its key was never saved. The diastolic and pulse flags
        // only feed the all-hidden test below.
        boolean isSystolicShown = preferences.getBoolean("KEY_ISSHOWN_SYSTOLIC", true);
        boolean isDiastolicShown = preferences.getBoolean("KEY_ISSHOWN_DIASTOLIC", true);
        boolean isPulseShown = preferences.getBoolean("KEY_ISSHOWN_PULSE", true);
        boolean isWeightShown = preferences.getBoolean("KEY_ISSHOWN_WEIGHT", true);
        boolean isTrendShown = preferences.getBoolean("KEY_ISSHOWN_TRENDS", true);

        systolicSeries = new GlucoseSeries(context);
        systolicSeries.isShown = isSystolicShown;
        weightSeries = new WeightSeries(context);
        weightSeries.isShown = isWeightShown;
        // trends are also shown when every series is hidden
        GlucoseTrendSeries gts = new GlucoseTrendSeries(context);
        trendSeries = gts;
        // Example: systolic shown with trends on gives true; systolic hidden and weight shown
        // gives false; all four hidden gives true whatever the trends flag is.
        trendSeries.isShown = ((isSystolicShown && isTrendShown) || ((!isSystolicShown && !isDiastolicShown && !isPulseShown && !isWeightShown)));
        WeightTrendSeries wts = new WeightTrendSeries(context);
        pulseSeries = wts;
        pulseSeries.isShown = ((isWeightShown && isTrendShown) || ((!isSystolicShown && !isDiastolicShown && !isPulseShown && !isWeightShown)));

        // Clearing first keeps repeated refreshes from stacking duplicate series; keepPlot is
        // passed through to each addSeries call.
        graph.clearSeries();

        graph.addSeries(systolicSeries, keepPlot);
        graph.addSeries(weightSeries, keepPlot);
        graph.addSeries(trendSeries, keepPlot);
        graph.addSeries(pulseSeries, keepPlot);
    }


    /**
     * Shared by both step directions; raised on each repeat and reset to 1 once the press test
     * fails.
     */
    public double scrollFactor = 1.0d;


    public final void stepDown() {
        this.seekBar.setProgress(this.seekBar.getProgress() - 1);
        // The delay is the smaller of 1000 / scrollFactor and 50 ms, so at factor 1 it is 50 ms.
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GraphController.this.upButton.isPressed() && !GraphController.this.downButton.isPressed()) {
                    GraphController.this.stepDown();
                    GraphController.this.scrollFactor += 0.2d;
                    return;
                }
                GraphController.this.scrollFactor = 1.0d;
            }
        }, Math.min((int) (1000.0d / this.scrollFactor), 50));
    }

    public final void stepUp() {
        this.seekBar.setProgress(this.seekBar.getProgress() + 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same repeat as stepDown, but the factor grows by 0.05 instead of 0.2.
                if (GraphController.this.downButton.isPressed() && !GraphController.this.upButton.isPressed()) {
                    GraphController.this.stepUp();
                    GraphController.this.scrollFactor += 0.05d;
                    return;
                }
                GraphController.this.scrollFactor = 1.0d;
            }
        }, Math.min((int) (1000.0d / this.scrollFactor), 50));
    }

}
