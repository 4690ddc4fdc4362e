/*
 * Shows the readings plot with a zoom seek bar, step buttons and chips that toggle series. A
 * TrendGraphController drives the graph, seek bar, buttons and empty view, and a
 * SeriesVisibilityController created in onAttach handles the chips. onCreateView fills both
 * controllers with the bound views before anything uses them. The listener classes in this package
 * receive the fragment and reach the controllers through its public fields. Each repository flush
 * calls updateEmptyState, either at once when the fragment is resumed or on the next onResume.
 */
package app.diabetes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.ralbelix.diabetes.DataFilterActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Plotter;

import app.binding.PlotScreenBinding;
import app.chart.TimeWindow;
import app.csv.DebouncedRepository;
import app.helpers.MenuHelper;
import app.ui.filter.SeriesVisibilityController;
import app.ui.filter.TrendGraphController;

public class PlotFragment extends BaseFragment implements DebouncedRepository.FlushListener {
    public TrendGraphController plotPresenter;
    public SeriesVisibilityController seriesPresenter;
    /**
     * Replaced on each onCreateView.
     */
    public PlotScreenBinding binding;
    /**
     * Set when data changes while the fragment is inactive; onResume() refreshes once and clears it.
     */
    public boolean pendingRefresh;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Created in onAttach so it already exists when onCreateView assigns its views.
        seriesPresenter = new SeriesVisibilityController(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plotPresenter = new TrendGraphController(requireActivity());
        setHasOptionsMenu(true);
        // Registered here and removed again in onDestroy(); keep the two balanced.
        DebouncedRepository.RepositoryHolder.INSTANCE.addListener(this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_plot, menu);
        MenuHelper.prepareMenu(requireContext(), menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.plot, container, false);
        // Every view field must be set before updateRounding() and the listeners below use them.
        plotPresenter.graph = binding.plot;
        plotPresenter.seekBar = (SeekBar) binding.scale;
        plotPresenter.secondPanelView = binding.loopPositiveButton;
        plotPresenter.panelView = binding.loopNegativeButton;
        plotPresenter.emptyView = binding.tooLittleText;
        ((SeekBar) binding.scale).setOnSeekBarChangeListener(new PlotSeekBarListener(this));
        binding.loopPositiveButton.setOnClickListener(new ProgressIncrementClickListener(this));
        binding.loopNegativeButton.setOnClickListener(new ProgressDecrementClickListener(this));
        binding.loopPositiveButton.setOnLongClickListener(new ProgressIncrementLongClickListener(this));
        binding.loopNegativeButton.setOnLongClickListener(new ProgressDecrementLongClickListener(this));

        seriesPresenter.graph = binding.plot;
        // Series names come from string resources here, not from fragment arguments.
        String glucoseName = getString(R.string.glucose);
        seriesPresenter.systolicCheckBox = binding.glucoseChip;
        seriesPresenter.systolicSeriesName = glucoseName;
        String weightName = getString(R.string.weight);
        seriesPresenter.weightCheckBox = binding.weightChip;
        seriesPresenter.weightSeriesName = weightName;
        seriesPresenter.trendsCheckBox = binding.trendsChip;
        // Chip states are restored before the chip listeners are attached, so the restore does not
        // call back.
        seriesPresenter.restoreCheckStates();
        // TrendsToggleListener calls setSystolicShown and SystolicToggleListener calls
        // updateTrendsShown, so glucoseChip drives the systolic series, which carries the glucose
        // name, and trendsChip drives trends.
        binding.glucoseChip.setOnCheckedChangeListener(new TrendsToggleListener(this));
        binding.trendsChip.setOnCheckedChangeListener(new SystolicToggleListener(this));
        binding.weightChip.setOnCheckedChangeListener(new WeightToggleListener(this));

        plotPresenter.updateRounding();
        Plotter plotter = plotPresenter.graph.getPlotter();
        SeekBar scale = plotPresenter.seekBar;
        if (scale == null) {
            Log.e("Plotter", "Scale not found!");
        }
        // Connects the plotter to the same seek bar that the controller holds.
        plotter.scaleBar = scale;
        // The range is 0 to 1000; when data is present the bar starts at 500, the middle.
        scale.setMax(1000);
        plotPresenter.refreshSeries(true);
        // With an empty repository, the empty view is shown and the time window is left unchanged.
        if (DebouncedRepository.RepositoryHolder.INSTANCE.getReadings().size() == 0) {
            plotPresenter.emptyView.setVisibility(View.VISIBLE);
        } else {
            plotPresenter.emptyView.setVisibility(View.GONE);
            plotPresenter.seekBar.setProgress(500);
            Plotter currentPlotter = plotPresenter.graph.getPlotter();
            // shift the visible time window so that it ends at the anchor time
            if (!currentPlotter.windowFixed) {
                TimeWindow window = currentPlotter.getDrawer().range;
                // An unset anchor of 0 is replaced by the current time, so the window then ends
                // now.
                if (currentPlotter.anchorTime == 0L) {
                    currentPlotter.anchorTime = System.currentTimeMillis();
                }
                long anchor = currentPlotter.anchorTime;
                long end = window.endMillis;
                long start = window.startMillis;
                // Example: an anchor of 10000 and a window of 2000 to 5000 give a shift of 5000
                // and a new window of 7000 to 10000; the width is kept.
                long shift = anchor - end;
                window.startMillis = start + shift;
                window.endMillis = end + shift;
            }
        }
        // The view now reflects current data, so an earlier pending refresh is dropped.
        pendingRefresh = false;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebouncedRepository.RepositoryHolder.INSTANCE.removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Opens DataFilterActivity; every other item returns false so that other handlers can
            // take it.
            case R.id.menu_filter: {
                Context context = requireActivity();
                context.startActivity(new Intent(context, DataFilterActivity.class));
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().setTitle(R.string.action_plot);
        if (pendingRefresh) {
            // One catch-up covers all flushes received while the fragment was not resumed.
            plotPresenter.updateEmptyState();
            pendingRefresh = false;
        }
    }

    @Override
    public void onFlush() {
        // refresh now when the fragment is active, otherwise on the next resume
        if (isResumed()) {
            plotPresenter.updateEmptyState();
        } else {
            pendingRefresh = true;
        }
    }
}
