/*
 * Keeps graph series visibility in line with three check boxes and saves each choice in default
 * shared preferences, under the keys GraphController reads on rebuild. Each series is addressed by
 * its prefix, and its trend by the prefix plus "trend". Changing either series box re-runs
 * setTrendsShown, so both trend lines are recomputed.
 */
package app.entry.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.ralbelix.extras.ui.plot.graph.Graph;

public class TrendToggles {

    public CheckBox trendCheck;
    public Graph graph;
    public String systolicPrefix;
    public String weightPrefix;
    public CheckBox systolicCheck;
    public CheckBox weightCheck;
    public Context context;

    public TrendToggles(Context context) {
        this.context = context;
    }

    public void setSystolicShown(boolean shown) {
        graph.setSeriesVisible(systolicPrefix, shown);
        graph.setSeriesVisible(systolicPrefix + "trend", shown && trendCheck.isChecked());
        savePreference("KEY_ISSHOWN_SYSTOLIC", shown);

        setTrendsShown(trendCheck.isChecked());
    }

    public void setTrendsShown(boolean show) {
        // True when at least one series box is checked. Example: with both unchecked, both trends
        // are shown whatever show is; with only weight checked and show true, only the weight
        // trend is shown.
        boolean allSeriesHaveTrends = systolicCheck.isChecked() || weightCheck.isChecked();
        // with no series checked, both trends stay visible
        graph.setSeriesVisible(systolicPrefix + "trend", systolicCheck.isChecked() && show || !allSeriesHaveTrends);
        graph.setSeriesVisible(weightPrefix + "trend", weightCheck.isChecked() && show || !allSeriesHaveTrends);

        savePreference("KEY_ISSHOWN_TRENDS", show);
    }

    public void setWeightShown(boolean isShown) {

        graph.setSeriesVisible(weightPrefix, isShown);
        graph.setSeriesVisible(weightPrefix + "trend", isShown && trendCheck.isChecked());
        savePreference("KEY_ISSHOWN_WEIGHT", isShown);
        setTrendsShown(trendCheck.isChecked());
    }

    /**
     * A box defaults to checked when its key was never saved, matching the defaults
     * GraphController uses.
     */
    public void restoreChecks() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        systolicCheck.setChecked(preferences.getBoolean("KEY_ISSHOWN_SYSTOLIC", true));
        weightCheck.setChecked(preferences.getBoolean("KEY_ISSHOWN_WEIGHT", true));
        trendCheck.setChecked(preferences.getBoolean("KEY_ISSHOWN_TRENDS", true));
    }

    public final void savePreference(String preferenceName, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferenceName, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
