/*
 * Draws measurement and alarm series on a Graph. onCreateView inflates the plot layout, sets the
 * seek bar to 50, has PlotHelper initialise the plot, pickers, buttons, seek bar and views, and
 * then binds the seek bar to the graph's plotter. The fragment is the data source's change
 * listener only between onResume and onPause; while it is registered, refreshData updates the
 * empty-data notice and rebuilds both series. supportsAdRemoval returns false, so the ad close
 * button is hidden on this tab.
 */
package com.ralbelix.diabetes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.ralbelix.diabetes.data.AlarmSeries;
import com.ralbelix.diabetes.data.DataChangeListener;
import com.ralbelix.diabetes.data.DataStore;
import com.ralbelix.diabetes.data.MeasurementSeries;
import com.ralbelix.extras.ui.plot.Graph.Graph;

public class PlotFragment extends SherlockFragment
        implements AdRemovalSupport,
                   DataChangeListener
{
    private String               activityClassName = "com.ralbelix.diabetes.PlotActivity";

    PlotHelper            plotHelper;
	Graph 	      graph;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu( true );
		plotHelper = new PlotHelper ( getView(), getActivity() );
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.menu_plot, menu);
	}
	
	
	@Override
	public void onResume() 
	{
		super.onResume();
        // Registered here and cleared in onPause, so changes are pushed to this fragment only
        // while it is in the foreground.
        plotHelper.getDataSource().setDataChangeListener( this );
        updateEmptyMessage();
		DiabetesActivity.currentActionBar().setTitle( getString(R.string.action_plot) );
        setupPlotSeries();
	}


    @Override
    public void onPause() {
        plotHelper.getDataSource().setDataChangeListener( (DataChangeListener) null );
        super.onPause();
    }


    /**
     * Looks the notice up in the activity's view tree. It is shown when there are no records and
     * made INVISIBLE, keeping its space, otherwise. Nothing happens when the fragment is detached
     * or the view is absent.
     */
    private void updateEmptyMessage() {
        if( getActivity() != null ) {
            final View tooFewView = getActivity().findViewById(R.id.too_few_data);
            if (tooFewView != null) {
                if (DataStore.getRecords(getActivity()).size() == 0) {
                    tooFewView.setVisibility(View.VISIBLE);
                } else {
                    tooFewView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Both series are built fresh from the helper each time, and the graph is cleared first, so
     * repeated calls replace the series instead of accumulating them. Requires onCreateView to
     * have set graph.
     */
    private void setupPlotSeries() {
        // prepare plots
        MeasurementSeries measuredData = new MeasurementSeries( getActivity(), plotHelper );
        AlarmSeries alarmsData   = new AlarmSeries( getActivity(), plotHelper );

        graph.clear(); // reset graph
        graph.addSeries(measuredData, true);
        graph.addSeries(alarmsData,   true);
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
	{
        View view =  inflater.inflate(R.layout.plot, container, false);
        plotHelper.setView(view);
        graph = (Graph)view.findViewById(R.id.plot);
        // Set before initSeekBar and before the plotter is bound, so 50 is the seek bar's starting
        // position.
        plotHelper.getViews().getSeekBar().setProgress(50); 
        plotHelper.initPlot();
        plotHelper.setupPickers( getActivity() );
        plotHelper.setupButtons(getActivity());
        plotHelper.initSeekBar();
        plotHelper.initViews();
        // Bound last, so the plotter gets a seek bar that initSeekBar has already configured.
        graph.getPlotter().setSeekBar(plotHelper.getViews().getSeekBar());
		return view;
    }


    @Override
    public void refreshData() {
        // update ui
        if (getActivity() != null) {
            updateEmptyMessage();
            setupPlotSeries();
        }
    }


    @Override
    public boolean supportsAdRemoval() {
        return false;
    }
}
