/*
 * Lists the saved filters with a checkbox on each row and a global on/off switch, and lets the
 * user add, edit or delete filters. onResume loads the filters from the shared repository, sorts
 * them and fills listPresenter's adapter, and onPause writes the checked subset and the switch
 * state back. Editing and creating both open DataFilterCreatorActivity, and editing also passes
 * the filter's id. onCreate builds listPresenter, which every other callback dereferences, so it
 * must run first.
 */
package com.ralbelix.diabetes;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import actionlist.ActionListAdapter;
import app.adapter.FilterListAdapter;
import app.csv.DebouncedRepository;
import app.listeners.BaseActivity;
import app.ui.filter.CheckedFlagListener;
import app.ui.filter.ToggleState;
import data.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataFilterActivity extends BaseActivity<Filter> {

    public ToggleState listPresenter;
	public FilterListAdapter filterAdapter;

    @Override
    public final void onEdit(Filter filter) {
        // With a null filter no filter_id extra is sent, so the creator reads its default of -1
        // and opens an empty form.
        Intent intent = new Intent(listPresenter.context, DataFilterCreatorActivity.class);
        if (filter != null) {
            intent.putExtra("filter_id", filter.id);
        }
        listPresenter.context.startActivity(intent);
    }

    @Override
    public final void onDelete(Filter filter) {
        // The filter is removed from the repository first, then from the adapter, and
        // notifyDataSetChanged redraws the list.
        DebouncedRepository.RepositoryHolder.INSTANCE.removeSession(filter);
        filterAdapter.remove(filter);
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.data_filter_action_list;
    }

    @Override
    public final void onCreateItem() {
        Intent intent = new Intent(listPresenter.context, DataFilterCreatorActivity.class);
        listPresenter.context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because createAdapter caches its result, listPresenter receives the same
        // FilterListAdapter instance that filterAdapter holds.
        listPresenter = new ToggleState(this, (FilterListAdapter) createAdapter());
        View toggle = findViewById(R.id.filters_toggle);
        listPresenter.toggle = (Switch)toggle;
    }

	@Override
	public final ActionListAdapter<Filter> createAdapter() {
        // The adapter is created on the first call only, so later calls return the same instance.
        if(filterAdapter == null) {
            filterAdapter = new FilterListAdapter(this, this);
        }
        return filterAdapter;
	}

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        // store the checked filters together with the global on/off state
        ArrayList<Filter> activeFilters = new ArrayList<>();
        for (int i = 0; i < listPresenter.adapter.getCount(); i++) {
            Filter item = listPresenter.adapter.getItem(i);
            // Each filter's checked flag is looked up by the filter object in FilterListAdapter's
            // static checkedStates and cast to Boolean.
            if ((Boolean) FilterListAdapter.checkedStates.get(item)) {
                activeFilters.add(item);
            }
        }
        repository.saveReadings(activeFilters, listPresenter.toggle.isChecked());
    }

    @Override
    public final void onResume() {
        super.onResume();
        List<Filter> filters = DebouncedRepository.RepositoryHolder.INSTANCE.getSessions();
        // Collections.sort is given no comparator, so the order comes from Filter's natural
        // ordering.
        Collections.sort(filters);
        // Clearing first keeps rows from being duplicated when the activity resumes again after a
        // pause.
        listPresenter.adapter.clear();
        for (Filter filter : filters) {
            listPresenter.adapter.add(filter);
        }
        listPresenter.adapter.notifyDataSetChanged();
        // The switch is restored from the static ToggleState.enabled flag, and a new
        // CheckedFlagListener is then attached for later changes.
        listPresenter.toggle.setChecked(ToggleState.enabled);
        listPresenter.toggle.setOnCheckedChangeListener(new CheckedFlagListener());
        setTitle(R.string.filter);
    }

}
