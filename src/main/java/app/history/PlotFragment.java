/*
 * Shows entries on a Graph driven by GraphController. TrendToggles handles the series chips, and
 * small listener classes in this package handle the zoom seek bar and its buttons. onAttach
 * creates the TrendToggles, and b(Bundle) creates the GraphController and registers with
 * DataStoreWrapper; onCreateView dereferences both, so both must run first. onCreateView then
 * binds the views into them, reloads the plot and places the time window. A data change refreshes
 * at once when z() is true, or else sets pendingRefresh for E(); A() unregisters.
 */
package app.history;

import android.app.Activity;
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

import app.core.common.model.range.TimeWindow;
import app.theme.ToolbarHelper;
import app.ui.binding.PlotBinding;
import app.export.DataStoreWrapper;
import app.entry.form.GraphController;
import app.entry.form.TrendToggles;

import com.ralbelix.diabetes.DataFilterActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Plotter;

public class PlotFragment extends HistoryFragmentBase
        implements DataStoreWrapper.ChangeListener {

    /**
     * Created in b(Bundle). The seek bar, button and long-press listeners all reach the plot
     * through this field when an event fires.
     */
    public GraphController plotPresenter;

    /**
     * Set by onDataChanged when z() is false and consumed by E(). It is also cleared at the end of
     * onCreateView, because that reload covers it.
     */
    public boolean pendingRefresh;
    /**
     * Created in onAttach from the context. The chip listeners read it when an event fires.
     */
    public TrendToggles legendPresenter;

    /**
     * Kept after onCreateView; its h_4 is what onCreateView returns.
     */
    public PlotBinding binding;

    @Override
    public void A() {
        super.A();
        // Undoes the addListener call made in b(Bundle).
        DataStoreWrapper.getInstance().removeListener(this);
    }

    @Override
    public void E() {
        super.E();
        i().setTitle(R.string.action_plot);
        // Runs the refresh that onDataChanged deferred, once, then clears the flag.
        if(pendingRefresh) {
            plotPresenter.refresh();
            pendingRefresh = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        legendPresenter = new TrendToggles(context);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        plotPresenter = new GraphController(i());
        b(true);

        DataStoreWrapper.getInstance().addListener(this);
    }

    @Override
    public void onDataChanged() {
        if(z()) {
            plotPresenter.refresh();
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlotBinding.inflate(inflater, container, false);

        plotPresenter.graph = binding.graph;
        // binding.scaleView is cast to SeekBar, and a view of another type throws
        // ClassCastException here. The controller field and the local then hold the same view.
        SeekBar scaleView = plotPresenter.seekBar = (SeekBar) binding.scaleView;
        plotPresenter.increaseButton = binding.increaseButton;
        plotPresenter.decreaseButton = binding.decreaseButton;
        plotPresenter.emptyView = binding.emptyText;

        // Short taps move the seek bar by one step. A long press on increaseButton calls stepUp
        // through PlotResetListener, and a long press on decreaseButton calls stepDown through
        // PlotLongClickListener.
        scaleView.setOnSeekBarChangeListener(new PlotSeekBarListener(this));
        binding.increaseButton.setOnClickListener(new SeekIncrementListener(this));
        binding.decreaseButton.setOnClickListener(new SeekDecrementListener(this));
        binding.increaseButton.setOnLongClickListener(new PlotResetListener(this));
        binding.decreaseButton.setOnLongClickListener(new PlotLongClickListener(this));

        legendPresenter.graph = binding.graph;
        legendPresenter.systolicToggle = binding.glucoseChip;
        // Labels come from string resources here, while GraphSettingsFragment reads them from h_4.
        legendPresenter.systolicName = a(R.string.glucose);
        legendPresenter.weightToggle = binding.weightChip;
        legendPresenter.weightName = a(R.string.weight);
        legendPresenter.trendsToggle = binding.trendsChip;
        // update() runs before the chip listeners are attached below, so any chip state it sets
        // does not reach the setters.
        legendPresenter.update();

        binding.glucoseChip.setOnCheckedChangeListener(new GlucoseChipListener(this));
        binding.trendsChip.setOnCheckedChangeListener(new TrendsChipListener(this));
        binding.weightChip.setOnCheckedChangeListener(new WeightChipListener(this));

        plotPresenter.updatePlotRounding();
        Plotter plotter = plotPresenter.graph.getPlotter();
        SeekBar seekBar = plotPresenter.seekBar;
        if (seekBar == null) {
            Log.e(Plotter.TAG, "Scale not found!");
        }
        plotter.scaleBar = seekBar;
        // The seek range is 0 to 1000. The midpoint 500 is applied further down, only when entries
        // exist. Each tap on a button moves the scale by one of those 1000 steps.
        seekBar.setMax(1000);
        // reload(true) runs before the emptiness check, so the plot is rebuilt even when there are
        // no entries.
        plotPresenter.reload(true);
        // With no entries, emptyView is shown and both the scale reset and the window shift are
        // skipped.
        if (DataStoreWrapper.getInstance().getEntries().size() == 0) {
            plotPresenter.emptyView.setVisibility(View.VISIBLE);
        } else {
            plotPresenter.emptyView.setVisibility(View.GONE);
            // Setting progress to 500 also fires PlotSeekBarListener, which passes 500 to the
            // plotter's setScale.
            plotPresenter.seekBar.setProgress(500);
            Plotter currentPlotter = plotPresenter.graph.getPlotter();
            // A locked plotter keeps its current window.
            if (!currentPlotter.locked) {
                // Shift the visible range so that it starts at the plotter's reference time
                TimeWindow window = currentPlotter.getDrawer().range;
                // A zero referenceTime is replaced by System.currentTimeMillis and stored back, so
                // later calls reuse that same time.
                if (currentPlotter.referenceTime == 0L) {
                    currentPlotter.referenceTime = System.currentTimeMillis();
                }
                long now = currentPlotter.referenceTime;
                long start = window.start;
                long end = window.end;
                // Both ends move by now minus start, which keeps the width. For example, window
                // 1000..5000 with now 9000 gives offset 8000 and a new window of 9000..13000.
                long offset = now - start;
                window.end = (long) (end + offset);
                window.start = (long) (start + offset);
            }
        }
        // The reload above covers any change flagged while there was no view.
        pendingRefresh = false;
        return binding.h_4;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated unconditionally here, unlike HistoryFragment, which checks B first.
        inflater.inflate(R.menu.menu_plot, menu);
        ToolbarHelper.tintMenuIcons(m(), menu);
    }

    @Override
    public boolean a(MenuItem item) {
        // Only menu_filter is handled: it starts DataFilterActivity from i() and returns true. Any
        // other item returns false.
        int id = item.getItemId();
        if (id == R.id.menu_filter) {
            Activity activity = i();
            activity.startActivity(new Intent(activity, DataFilterActivity.class));
            return true;
        }
        return false;
    }


}
