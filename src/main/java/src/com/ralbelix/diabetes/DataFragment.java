/*
 * Hosts the data-entry screen. onCreate builds a DataHelper and registers the fragment as its data
 * source's change listener. onCreateView inflates the layout, has the helper wire pickers, buttons
 * and inputs, restores saved input and date/time, and attaches the save handler. When the layout
 * has a scroller container, scrollers are loaded through ScrollersLoader, and the static
 * lastLayoutKey records which scroller layout was built, so onResume rebuilds only when
 * ScrollerLayouts reports a different key. Saved state goes through DataHelper.saveState, and
 * refreshData re-renders through DataHelper.refresh when the source reports a change.
 */
package com.ralbelix.diabetes;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.ralbelix.diabetes.data.DataChangeListener;
import com.ralbelix.diabetes.utils.ScrollerLayouts;
import com.ralbelix.diabetes.utils.ScrollersLoader;

public class DataFragment extends SherlockFragment implements AdRemovalSupport, DataChangeListener
{
	private final String             activityClassName = "com.ralbelix.diabetes.DataActivity";
	DataHelper               dataHelper;

    @Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

        dataHelper = new DataHelper( getView(),getActivity() );
        // Registering here means data source changes call refreshData for this fragment's
        // lifetime; refreshData itself skips the update when no activity is attached.
        dataHelper.getDataSource().setDataChangeListener( this );
	}


    /**
     * Builds the scroller views inside the given container. ScrollersReadyListener receives the
     * saved bundle so it can restore state once loading finishes; onResume passes null, which
     * loads without a restore.
     */
    private void setupScrollers(ViewGroup scrollersLayout, LayoutInflater inflater, Bundle savedInstanceState){
        ScrollersLoader scrollersTaskHelper = new ScrollersLoader(
                new ScrollersReadyListener( this, savedInstanceState ),
                scrollersLayout,
                inflater,
                getActivity()
        );
        scrollersTaskHelper.load();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout containing the scrollers
        View view =  inflater.inflate(R.layout.data, container, false);
        // The helper gets the inflated view before any setup call, since the following steps work
        // on that view; the two restore calls come after setup so restored values land in views
        // that are already configured.
        dataHelper.setView(view);
        dataHelper.initViews();
        dataHelper.setupPickers( getActivity() );
        dataHelper.setupButtons(getActivity());
        dataHelper.setupInputs( (Activity)getActivity() );
        dataHelper.initCommon();
        dataHelper.restoreInputs( savedInstanceState );
        dataHelper.restoreDateTime( savedInstanceState );

        ((Button)view.findViewById(R.id.data_saveBtn)).setOnClickListener(
                new SaveClickListener( this )
        );

        ViewGroup scrollersLayout = (ViewGroup)view.findViewById(R.id.scrollers_layout);
		if(scrollersLayout != null) {
            setupScrollers(scrollersLayout, getActivity().getLayoutInflater(), savedInstanceState);
            // Recording the key here lets onResume skip building the same scroller layout a second
            // time.
            lastLayoutKey = ScrollerLayouts.getLayoutKey(getActivity());
        }
        return view;
    }


    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.menu_data, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}


    /**
     * Static, so it outlives fragment instances: a recreated fragment compares against the key
     * recorded by an earlier instance. It stays null until scrollers have been built once.
     */
    private static Integer lastLayoutKey = null;

    @Override
	public void onResume() 
	{
		super.onResume();
		// clear focus of any view in this Activity
		View currentFocus = getActivity().getWindow().getCurrentFocus();
		if(currentFocus != null) {
			currentFocus.clearFocus();
		}
		DiabetesActivity.currentActionBar().setTitle( getString( R.string.action_data) );

        ViewGroup scrollersLayout = (ViewGroup)getActivity().findViewById(R.id.scrollers_layout);
        Integer currentLayoutKey = ScrollerLayouts.getLayoutKey(getActivity());
		// Rebuilds only when the key changed, e.g. 2 recorded and 3 now reported. A null current
		// key or an equal key keeps the existing scrollers. Null is passed as the bundle because
		// this is a rebuild, not a restore.
		if(    scrollersLayout != null
            && currentLayoutKey != null
            && !currentLayoutKey.equals(lastLayoutKey)) {
            setupScrollers(scrollersLayout, getActivity().getLayoutInflater(), null);
            lastLayoutKey = currentLayoutKey;
        }

        dataHelper.updateInputs();
        dataHelper.updateDateTime();
	}


	@Override
	public void onPause() 
	{
		super.onPause();
	}


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only when the view exists, since the helper reads the current input views; without
        // a view, only the superclass state is saved.
        if(getView() != null) {
            dataHelper.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    public void refreshData() {
        // update ui
        if (getActivity() != null) {
            dataHelper.refresh(getActivity(), null);
        }
    }


    @Override
    public boolean supportsAdRemoval() {
        return true;
    }
}
