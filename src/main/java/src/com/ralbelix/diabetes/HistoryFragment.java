/*
 * Shows the list of stored records. onCreateView inflates the layout, has HistoryHelper fill a
 * RecordsAdapter, and binds that adapter to the helper's list view with click and long-click
 * listeners. Each onResume registers this fragment as the data source's change listener, sets the
 * action bar title and reloads the list. refreshData reloads it again whenever the source reports
 * a change while the fragment is attached.
 */
package com.ralbelix.diabetes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.ralbelix.diabetes.adapters.RecordsAdapter;
import com.ralbelix.diabetes.data.DataChangeListener;

public class HistoryFragment
	           extends SherlockFragment
               implements AdRemovalSupport,
                          DataChangeListener
{
	HistoryHelper      listHelper;
    private RecordsAdapter adapter;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listHelper = new HistoryHelper( getView(),getActivity() );
	}
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) 
	{
        View view = inflater.inflate(R.layout.history, container, false);
        listHelper.setView( view );
        // A new adapter is made for each view creation. The long-click listener captures this same
        // instance, so the adapter must exist before setItemLongClickListener runs.
        adapter = new RecordsAdapter(getActivity(), R.layout.list_item);
        listHelper.loadRecords( adapter );
        ListView lv = listHelper.getViews().getListView();
        lv.setAdapter(adapter);
        // Hides the list's selection highlight by making its selector fully transparent.
        lv.getSelector().setAlpha(0);
        setItemLongClickListener();
		setItemClickListener();
        return view;
    }
	
	
	private void setItemClickListener()
	{
		AdapterView.OnItemClickListener clickListener = new HistoryItemClickListener( this );
		listHelper.getViews().getListView().setOnItemClickListener(clickListener);
	}
	
	
	private void setItemLongClickListener() 
	{
		RecordsAdapter listAdapter = adapter;
		listHelper.getViews().getListView().setOnItemLongClickListener( new HistoryItemLongClickListener( this, listAdapter ) );
	}

	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		inflater.inflate(R.menu.menu_history, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	
	@Override
	public void onResume() 
	{
		super.onResume();
        // Registered on every resume rather than once, so this fragment takes the listener slot
        // again whenever it returns to the foreground.
        listHelper.getDataSource().setDataChangeListener( this );
		DiabetesActivity.currentActionBar().setTitle( getString(R.string.action_history) );
		refreshList();
	}
	

	/**
	 * Reloads through the helper into the existing adapter, so the list view keeps the same
	 * adapter; onResume and refreshData both call it.
	 */
	final void refreshList() 
	{
		listHelper.loadRecords( adapter );
	}


    @Override
    public void refreshData() {
        // update ui
        if (getActivity() != null) {
            refreshList();
        }
    }


    @Override
    public boolean supportsAdRemoval() {
        return true;
    }
}
