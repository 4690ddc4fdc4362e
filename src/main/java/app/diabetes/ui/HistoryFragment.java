/*
 * Shows the reading history in a RecyclerView whose row layout, simple or extended, comes from a
 * stored preference. An ItemListPresenter holds the list and empty view and fills the adapter,
 * while the fragment only wires views and listeners to it. Repository flushes are observed from
 * onCreate to onDestroy. A flush refreshes the list at once when the fragment is resumed;
 * otherwise pendingRefresh is set so that onResume refreshes once. The options menu either flips
 * the row layout or opens the filter screen.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.diabetes.DataFilterActivity;
import com.ralbelix.diabetes.R;

import app.csv.DebouncedRepository;
import app.history.HistoryAdapter;
import app.helpers.MenuHelper;
import app.ui.filter.ItemListPresenter;

public class HistoryFragment extends BaseFragment implements DebouncedRepository.FlushListener,
        HistorySettingsFragment.HistorySettingsListener {

    public static final String TAG = HistoryFragment.class.getName();
    public ItemListPresenter historyPresenter;
    /**
     * Set when data changes while the fragment is inactive; onResume() repopulates once and clears
     * it.
     */
    public boolean pendingRefresh;
    /**
     * Recreated on each onCreateView; onTypeSelected, onFlush and onResume use the current
     * instance, so they rely on onCreateView having run.
     */
    public HistoryAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setHasOptionsMenu(true);
        historyPresenter = new ItemListPresenter(requireActivity());
        // Registered here and removed again in onDestroy(); keep the two balanced.
        DebouncedRepository.RepositoryHolder.INSTANCE.addListener(this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The history menu is inflated only when the fragment is not hidden; prepareMenu runs
        // either way.
        if (!isHidden()) {
            inflater.inflate(R.menu.menu_history, menu);
        }
        MenuHelper.prepareMenu(requireContext(), menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.history, container, false);

        RecyclerView historyList = (RecyclerView) view.findViewById(R.id.historyList);
        adapter = new HistoryAdapter(requireContext());

        HistorySettingsFragment.AdapterType type = HistorySettingsFragment.getAdapterType(requireContext());
        // SIMPLE maps to view type 0 and EXTENDED to 1; the adapter is only notified when the
        // value actually changes.
        int viewType = type == HistorySettingsFragment.AdapterType.SIMPLE ? 0 : 1;
        if (adapter.viewType != viewType) {
            adapter.viewType = viewType;
            adapter.notifyDataSetChanged();
        }

        // Both views are handed to the presenter before populateList is called below.
        historyPresenter.recyclerView = historyList;
        historyPresenter.emptyView = view.findViewById(R.id.tooFewData);

        // Both listeners get this fragment, so item clicks and long clicks can reach it.
        adapter.longClickListener = new HistoryItemLongClickListener(this);
        adapter.clickListener = new HistoryItemClickListener(this);
        historyPresenter.populateList(adapter, true);
        // A full populate has just run, so a refresh left pending from before the view existed is
        // dropped.
        pendingRefresh = false;

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebouncedRepository.RepositoryHolder.INSTANCE.removeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_historySettings:
                // Flips the stored layout: SIMPLE becomes EXTENDED and anything else becomes
                // SIMPLE. The new value is saved first and then applied through onTypeSelected,
                // the HistorySettingsListener callback.
                HistorySettingsFragment.AdapterType newType =
                        HistorySettingsFragment.getAdapterType(requireContext())
                                == HistorySettingsFragment.AdapterType.SIMPLE
                                ? HistorySettingsFragment.AdapterType.EXTENDED
                                : HistorySettingsFragment.AdapterType.SIMPLE;
                HistorySettingsFragment.setAdapterType(requireContext(), newType);
                onTypeSelected(newType);
                return true;
            case R.id.menu_filter:
                // Opens DataFilterActivity from the host activity's context.
                Context context = requireActivity();
                context.startActivity(new Intent(context, DataFilterActivity.class));
                return true;
        }
        // Unhandled items return false so that other handlers can take them.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        // Any fragment in the history settings container is removed when this one pauses, so the
        // settings panel does not stay behind.
        Fragment fragment = fm.findFragmentById(R.id.history_settingsLayout);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().setTitle(R.string.action_history);
        if (pendingRefresh) {
            // Catches up on flushes that arrived while the fragment was not resumed.
            historyPresenter.populateList(adapter, false);
            pendingRefresh = false;
        }
    }

    @Override
    public void onTypeSelected(final HistorySettingsFragment.AdapterType type) {
        // Same mapping as in onCreateView; the list is repopulated with true even when the type is
        // unchanged.
        int viewType = type == HistorySettingsFragment.AdapterType.SIMPLE ? 0 : 1;
        if (adapter.viewType != viewType) {
            adapter.viewType = viewType;
            adapter.notifyDataSetChanged();
        }
        historyPresenter.populateList(adapter, true);
    }

    @Override
    public void onFlush() {
        Log.i(TAG, "onFlush");
        // refresh now when the fragment is active, otherwise on the next resume
        if (isResumed()) {
            historyPresenter.populateList(adapter, false);
        } else {
            // Several flushes while inactive collapse into one refresh, because the flag is a
            // plain boolean.
            pendingRefresh = true;
        }
    }
}
