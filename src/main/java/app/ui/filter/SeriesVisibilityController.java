/*
 * Keeps the graph's series visibility in step with three checkboxes and stores each choice as a
 * boolean preference. Each series has a trend series named after it with "trend" appended. A trend
 * line shows when its series and the trends box are both checked, or when neither series box is
 * checked. graph, both series names and all three checkboxes must be assigned before any setter or
 * restoreCheckStates is called.
 */
package app.ui.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.ralbelix.extras.ui.plot.graph.Graph;

public final class SeriesVisibilityController {
    private static final String KEY_ISSHOWN_SYSTOLIC = "KEY_ISSHOWN_SYSTOLIC";
    private static final String KEY_ISSHOWN_WEIGHT = "KEY_ISSHOWN_WEIGHT";
    private static final String KEY_ISSHOWN_TRENDS = "KEY_ISSHOWN_TRENDS";

    public Context context;

    public String systolicSeriesName;
    public String weightSeriesName;

    public Graph graph;

    public CheckBox systolicCheckBox;
    public CheckBox weightCheckBox;
    public CheckBox trendsCheckBox;

    public SeriesVisibilityController(Context context) {
        this.context = context;
    }

    public final void setSystolicShown(boolean isShown) {
        graph.setSeriesVisible(systolicSeriesName, isShown);
        graph.setSeriesVisible(systolicSeriesName + "trend", isShown && trendsCheckBox.isChecked());
        saveShownPreference(KEY_ISSHOWN_SYSTOLIC, isShown);
        // updateTrendsShown reads the checkboxes again, so both trend lines follow the shared
        // rule, including the case with no series checked.
        updateTrendsShown(trendsCheckBox.isChecked());
    }

    public final void setWeightShown(boolean isShown) {
        graph.setSeriesVisible(weightSeriesName, isShown);
        graph.setSeriesVisible(weightSeriesName + "trend", isShown && trendsCheckBox.isChecked());
        saveShownPreference(KEY_ISSHOWN_WEIGHT, isShown);
        updateTrendsShown(trendsCheckBox.isChecked());
    }

    public final void updateTrendsShown(boolean isShown) {
        boolean weightShown = weightCheckBox.isChecked();
        boolean systolicShown = systolicCheckBox.isChecked();
        boolean anyShown = systolicShown || weightShown;

        // Trend lines are shown anyway when neither series is selected
        graph.setSeriesVisible(systolicSeriesName + "trend", (systolicCheckBox.isChecked() && isShown) || !anyShown);
        graph.setSeriesVisible(weightSeriesName + "trend", (weightShown && isShown) || !anyShown);
        saveShownPreference(KEY_ISSHOWN_TRENDS, isShown);
    }

    public final void saveShownPreference(String identifier, boolean isShown) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(identifier, isShown);
        // commit writes synchronously; TrendGraphController reads the same keys when it rebuilds
        // its series.
        editor.commit();
    }

    public final void restoreCheckStates() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference counts as shown, so every box starts checked on first use.
        systolicCheckBox.setChecked(prefs.getBoolean(KEY_ISSHOWN_SYSTOLIC, true));
        weightCheckBox.setChecked(prefs.getBoolean(KEY_ISSHOWN_WEIGHT, true));
        trendsCheckBox.setChecked(prefs.getBoolean(KEY_ISSHOWN_TRENDS, true));
    }
}
