/*
 * Rebuilds the graph's four series from the stored visibility preferences. It also shows emptyView
 * when there are no readings and picks the plotter's rounding step from the saved scroller unit.
 * updateEmptyState runs all three in order: empty view, rounding, then a series rebuild without
 * animation. activity, graph and emptyView must be set first.
 */
package app.ui.filter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import app.csv.DebouncedRepository;
import app.graph.BarSeries;
import app.graph.LineSeries;
import app.graph.SystolicTrendSeries;
import app.graph.WeightTrendSeries;
import app.units.UnitManager;

import com.ralbelix.extras.ui.plot.graph.Graph;

public final class TrendGraphController {
    public Activity activity;

    public Graph graph;

    public View panelView;
    public View secondPanelView;
    public View emptyView;
    public SeekBar seekBar;

    public BarSeries systolicSeries;
    public LineSeries weightSeries;
    public SystolicTrendSeries trendSeries;
    public WeightTrendSeries combinedTrendSeries;

    public double plotScale = 1;

    public TrendGraphController(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void refreshSeries(boolean animate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean sysPreviewShown = prefs.getBoolean("KEY_ISSHOWN_SYSTOLIC", true);
        boolean diaPreviewShown = prefs.getBoolean("KEY_ISSHOWN_DIASTOLIC", true);
        boolean pulsePreviewShown = prefs.getBoolean("KEY_ISSHOWN_PULSE", true);
        boolean weightPreviewShown = prefs.getBoolean("KEY_ISSHOWN_WEIGHT", true);
        boolean trendsPreviewShown = prefs.getBoolean("KEY_ISSHOWN_TRENDS", true);

        // The diastolic and pulse preferences only affect the series through anyShown. When all
        // five blood pressure and weight keys are false, both trend series are visible.
        boolean anyBpShown = sysPreviewShown || diaPreviewShown || pulsePreviewShown;
        boolean anyShown = anyBpShown || weightPreviewShown;

        systolicSeries = new BarSeries(activity);
        systolicSeries.visible = sysPreviewShown;
        weightSeries = new LineSeries(activity);
        weightSeries.visible = weightPreviewShown;
        // Trend lines are shown anyway when no series is selected at all
        trendSeries = new SystolicTrendSeries(activity);
        trendSeries.visible = (trendsPreviewShown && sysPreviewShown) || !anyShown;
        combinedTrendSeries = new WeightTrendSeries(activity);
        combinedTrendSeries.visible = (weightPreviewShown && trendsPreviewShown) || !anyShown;

        // Clearing and refreshing first means each call replaces the series with four new objects
        // instead of adding to the old ones. Each addSeries is followed by onSeriesAdded for the
        // same series.
        graph.getPlotter().series.clear();
        graph.refresh();
        graph.getPlotter().addSeries(systolicSeries, animate);
        graph.onSeriesAdded(systolicSeries);
        graph.getPlotter().addSeries(weightSeries, animate);
        graph.onSeriesAdded(weightSeries);
        graph.getPlotter().addSeries(trendSeries, animate);
        graph.onSeriesAdded(trendSeries);
        graph.getPlotter().addSeries(combinedTrendSeries, animate);
        graph.onSeriesAdded(combinedTrendSeries);
    }

    public final void updateEmptyState() {
        if (DebouncedRepository.RepositoryHolder.INSTANCE.getReadings().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        updateRounding();
        refreshSeries(false);
    }

    public final void updateRounding() {
        Integer scrollerUnit = UnitManager.getSavedScrollerUnit(activity);
        // A null saved unit is treated as 0. Unit 0 rounds by 10; any other unit rounds by 0.5.
        if ((scrollerUnit != null ? scrollerUnit : 0) == 0) {
            graph.getPlotter().setRoundBy(10f);
        } else {
            graph.getPlotter().setRoundBy(0.5f);
        }
    }
}
