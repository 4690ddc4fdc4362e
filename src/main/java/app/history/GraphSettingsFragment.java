/*
 * Inflates a settings view with three checkboxes and wires them to a TrendToggles that drives the
 * Graph found under R.id.plot on i(). TrendToggles first receives the graph, the three checkboxes
 * and two series names read from h_4, and then update() runs. Only after that do the checkbox
 * listeners get attached. From then on each checkbox passes its new state to the matching
 * TrendToggles setter.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.entry.form.TrendToggles;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;

public class GraphSettingsFragment extends HistoryFragmentBase {

    public Graph graph;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.graph_settings, container, false);

        TrendToggles trendToggles = new TrendToggles(i());

        // The graph is looked up on i() rather than on the inflated view, because it lives outside
        // this fragment's own layout.
        graph = i().findViewById(R.id.plot);

        CheckBox systolicCheckbox = view.findViewById(R.id.graph_settings_toggleSystolic);
        CheckBox trendsCheckbox = view.findViewById(R.id.graph_settings_toggleTrends);
        CheckBox weightCheckbox = view.findViewById(R.id.graph_settings_toggleWeight);

        // Names come from h_4 under key_glucoseName and key_weightName, while PlotFragment takes
        // its names from string resources.
        String systolic = this.h_4.getString("key_glucoseName");
        String weight = this.h_4.getString("key_weightName");

        trendToggles.graph = graph;
        trendToggles.systolicToggle = systolicCheckbox;
        trendToggles.systolicName = systolic;
        trendToggles.weightToggle = weightCheckbox;
        trendToggles.weightName = weight;
        trendToggles.trendsToggle = trendsCheckbox;
        // update() runs with every field set. The listeners are attached only afterwards, so any
        // checked-state change that update() makes does not reach the setters below.
        trendToggles.update();

        // All three listeners capture the same local trendToggles. After onCreateView returns, it
        // stays reachable only through these listeners.
        systolicCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                trendToggles.setSystolicShown(isChecked);
            }
        });

        trendsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                trendToggles.setTrendsShown(isChecked);
            }
        });

        weightCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                trendToggles.setWeightShown(isChecked);
            }
        });

        return view;
    }
}
