/*
 * Drives the plot controller and the series-toggle controller against one inflated `plot` layout,
 * with a stub repository that has no readings. With every saved series toggle off, the empty view
 * should show and the two trend series act as a fallback. Switching weight on through the toggle
 * controller should show the weight series and end that fallback on the plot controller's series.
 * It should also store the new toggle in the default preferences.
 */
package app.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;

import app.csv.DataRepository;
import app.csv.DebouncedRepository;

import java.lang.reflect.Proxy;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlotSeriesTest {

    /**
     * Clears the static repository delegate so the empty-list stub does not reach other tests.
     */
    @After
    public void tearDown() {
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = null;
    }

    @Test
    public void seriesFollowSavedTogglesWithTrendFallbackAndEmptyView() {
        // Every `getReadings` call returns an empty list and any other interface method returns
        // null, so the plot has nothing to draw.
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = (DataRepository) Proxy.newProxyInstance(
                DataRepository.class.getClassLoader(), new Class<?>[]{DataRepository.class},
                (proxy, method, args) -> method.getName().equals("getReadings") ? Collections.emptyList() : null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Committed before either controller is built, so both start from all series and trends
        // hidden.
        prefs.edit().putBoolean("KEY_ISSHOWN_SYSTOLIC", false).putBoolean("KEY_ISSHOWN_DIASTOLIC", false)
                .putBoolean("KEY_ISSHOWN_PULSE", false).putBoolean("KEY_ISSHOWN_WEIGHT", false)
                .putBoolean("KEY_ISSHOWN_TRENDS", false).commit();
        // Inflated with a null parent. The views are only looked up and driven, never attached to
        // the activity.
        View root = activity.getLayoutInflater().inflate(R.layout.plot, null);
        Graph graph = root.findViewById(R.id.plot);

        // The controller's graph and empty view are assigned by hand, so `updateEmptyState` is
        // called only after both are set.
        TrendGraphController plot = new TrendGraphController(activity);
        plot.graph = graph;
        plot.emptyView = root.findViewById(R.id.too_little);
        plot.updateEmptyState();
        assertEquals(View.VISIBLE, plot.emptyView.getVisibility());
        // Nothing selected: only the two trend lines are shown.
        assertFalse(plot.systolicSeries.visible);
        assertFalse(plot.weightSeries.visible);
        assertTrue(plot.trendSeries.visible);
        assertTrue(plot.combinedTrendSeries.visible);
        // Expects the plot's viewport rounding to be 10 once the controller has set up the graph.
        assertEquals(10f, graph.getPlotter().viewport.rounding, 0);

        // Gets the same graph as the plot controller, plus the series names from the string
        // resources and the three check boxes from the inflated layout.
        SeriesVisibilityController toggles = new SeriesVisibilityController(activity);
        toggles.graph = graph;
        toggles.systolicSeriesName = activity.getString(R.string.glucose);
        toggles.weightSeriesName = activity.getString(R.string.weight);
        toggles.systolicCheckBox = (CheckBox) root.findViewById(R.id.glucose);
        toggles.weightCheckBox = (CheckBox) root.findViewById(R.id.weight);
        toggles.trendsCheckBox = (CheckBox) root.findViewById(R.id.trends);
        // Loads the saved, all-false states into the boxes before weight is checked, so only the
        // weight change differs from the saved state.
        toggles.restoreCheckStates();
        // The box is checked and `setWeightShown` is called, so the test does not depend on the
        // box's listener to make the change.
        toggles.weightCheckBox.setChecked(true);
        toggles.setWeightShown(true);
        assertTrue(plot.weightSeries.visible);
        // A series is selected and trends are off, so the fallback ends.
        assertFalse(plot.combinedTrendSeries.visible);
        assertFalse(plot.trendSeries.visible);
        // The new toggle should be written to the same key the test cleared at the start.
        assertTrue(prefs.getBoolean("KEY_ISSHOWN_WEIGHT", false));
    }
}
