/*
 * Builds the graph settings panel, with three check boxes that show or hide the glucose series,
 * the weight series and the trends on the activity's graph. One SeriesVisibilityController
 * receives the graph, the boxes and the series names taken from the fragment arguments. It
 * restores the boxes' states first, and every later toggle then reaches it through the three check
 * listeners.
 */
package app.diabetes.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;

import app.ui.filter.SeriesVisibilityController;

public class GraphSettingsFragment extends BaseFragment {
    public Graph graph;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.graph_settings, container, false);
        SeriesVisibilityController filterPresenter = new SeriesVisibilityController(requireActivity());
        // Looked up through the activity, not the inflated layout, so a view with R.id.plot must already
        // exist there.
        graph = (Graph) requireActivity().findViewById(R.id.plot);

        CheckBox systolicCheckBox = (CheckBox) view.findViewById(R.id.graph_settings_toggleSystolic);
        CheckBox trendsCheckBox = (CheckBox) view.findViewById(R.id.graph_settings_toggleTrends);
        CheckBox weightCheckBox = (CheckBox) view.findViewById(R.id.graph_settings_toggleWeight);

        // Arguments must be set and should carry key_glucoseName and key_weightName; getString
        // returns null for a missing key.
        BaseBundle bundle = getArguments();
        String glucoseName = bundle.getString("key_glucoseName");
        String weightName = bundle.getString("key_weightName");

        filterPresenter.graph = graph;
        filterPresenter.systolicCheckBox = systolicCheckBox;
        // The glucose series name goes into the field named systolicSeriesName, the series the
        // systolic box controls.
        filterPresenter.systolicSeriesName = glucoseName;
        filterPresenter.weightCheckBox = weightCheckBox;
        filterPresenter.weightSeriesName = weightName;
        filterPresenter.trendsCheckBox = trendsCheckBox;
        // States are restored before the listeners are attached, so checking the boxes here does
        // not call back into the controller.
        filterPresenter.restoreCheckStates();
        systolicCheckBox.setOnCheckedChangeListener(new SystolicCheckListener(filterPresenter));
        trendsCheckBox.setOnCheckedChangeListener(new TrendsCheckListener(filterPresenter));
        weightCheckBox.setOnCheckedChangeListener(new WeightCheckListener(filterPresenter));
        return view;
    }
}
