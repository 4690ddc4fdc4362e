/*
 * Lists stored entries in a RecyclerView through HistoryAdapter, with EntryListLoader filling the
 * adapter and handling the empty view. b(Bundle) creates the loader and registers with
 * DataStoreWrapper, so it must run before onCreateView, which dereferences the loader. A() undoes
 * that registration. A data change reloads at once when z() is true; otherwise it sets
 * pendingRefresh, which E() consumes. A menu item flips the stored row style between SIMPLE and
 * EXTENDED and applies it through onAdapterTypeChanged.
 */
package app.history;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ToolbarHelper;
import app.base.diary.adapters.history.HistoryAdapter;
import app.export.DataStoreWrapper;
import app.entry.form.EntryListLoader;

import com.ralbelix.diabetes.DataFilterActivity;
import com.ralbelix.diabetes.R;

import i.m.d.a0;
import i.m.d.r_2;

public class HistoryFragment extends HistoryFragmentBase
        implements DataStoreWrapper.ChangeListener, HistorySettingsFragment.Mediator {
    public static final String TAG = HistoryFragment.class.getName();

    /**
     * Created in b(Bundle) and null until then; onCreateView writes into it without a check.
     */
    public EntryListLoader presenter;
    /**
     * Created in onCreateView. onAdapterTypeChanged dereferences it, so that method must not run
     * before a view exists.
     */
    public HistoryAdapter adapter;
    /**
     * Set when data changes while z() is false. It is cleared after the deferred reload in E(), or
     * by the full load in onCreateView.
     */
    public boolean pendingRefresh;

    @Override
    public void A() {
        super.A();
        // Pairs with the addListener call in b(Bundle), so each registration is undone.
        DataStoreWrapper.getInstance().removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.history, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.historyList);
        adapter = new HistoryAdapter(m());

        HistorySettingsFragment.AdapterType adapterType = HistorySettingsFragment.loadAdapterType(m());
        // 0 shows simple rows, 1 extended rows
        int viewType = (adapterType == HistorySettingsFragment.AdapterType.SIMPLE) ? 0 : 1;
        // viewType is written and adapter.a_4.b() called only on a real change. For example, a
        // stored SIMPLE maps to 0, and an adapter already at 0 is left untouched.
        if (adapter.viewType != viewType) {
            adapter.viewType = viewType;
            adapter.a_4.b();
        }
        // Both views reach the loader before the first loadEntries call below, which itself
        // receives only the adapter.
        presenter.recyclerView = recyclerView;
        presenter.emptyView = rootView.findViewById(R.id.tooFewData);
        // Each listener keeps a reference to this fragment.
        adapter.longClickListener = new HistoryItemListener(this);
        adapter.clickListener = new HistoryActionListener(this);
        // Passes true on creation and after a style change, whereas onDataChanged and E() pass
        // false.
        presenter.loadEntries(adapter, true);
        // The full load above covers any change that arrived while there was no view, so the
        // deferred flag is dropped.
        pendingRefresh = false;
        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Log.i(TAG, "onCreate");
        b(true);
        // Built once per b(Bundle) call. onCreateView only rewires the loader's views, so one
        // loader serves every recreated view.
        presenter = new EntryListLoader(i());
        DataStoreWrapper.getInstance().addListener(this);
    }

    @Override
    public void onDataChanged() {
        Log.i(TAG, "onDataChanged");
        // When z() is false the reload is deferred: pendingRefresh records it, and either E() or
        // the next onCreateView performs it.
        if(z()) {
            presenter.loadEntries(adapter, false);
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void E() {
        super.E();
        i().setTitle(R.string.action_history);
        // Runs the deferred reload once, then clears the flag so a later E() does not repeat it.
        if(pendingRefresh) {
            presenter.loadEntries(adapter, false);
            pendingRefresh = false;
        }
    }

    @Override
    public void D() {
        super.D();
        r_2 fm = i().o();
        // Does nothing when no fragment sits in history_settingsLayout. Otherwise the found
        // fragment goes to a transaction on the same manager.
        Fragment settings = fm.b(R.id.history_settingsLayout);
        if(settings != null) {
            a0 transaction = new i.m.d.a(fm);
            transaction.a(settings);
            transaction.a();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The history menu is inflated only while B is false, but tinting runs either way over
        // whatever the menu already holds.
        if(!B) {
            inflater.inflate(R.menu.menu_history, menu);
        }
        ToolbarHelper.tintMenuIcons(m(), menu);
    }

    @Override
    public boolean a(MenuItem item) {
        Activity activity;
        // Returns true for the two handled items and false for any other.
        switch (item.getItemId()){
            case R.id.menu_filter:
                activity = i();
                activity.startActivity(new Intent(activity, DataFilterActivity.class));
                return true;
            case R.id.menu_historySettings:
                HistorySettingsFragment.AdapterType adapterType = HistorySettingsFragment.loadAdapterType(m());
                // SIMPLE becomes EXTENDED, and any value other than SIMPLE becomes SIMPLE.
                adapterType = (adapterType == HistorySettingsFragment.AdapterType.SIMPLE)
                        ? HistorySettingsFragment.AdapterType.EXTENDED
                        : HistorySettingsFragment.AdapterType.SIMPLE;
                // The new style is saved before it is applied, so later onCreateView calls read
                // it. source is null for this menu-driven change.
                HistorySettingsFragment.saveAdapterType(m(), adapterType);
                onAdapterTypeChanged(adapterType, null);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onAdapterTypeChanged(HistorySettingsFragment.AdapterType type, Fragment source) {
        // Uses the same 0/1 mapping as onCreateView. The adapter is reset only on a real change,
        // but entries are reloaded with true every time.
        int viewType = (type == HistorySettingsFragment.AdapterType.SIMPLE) ? 0 : 1;
        if (adapter.viewType != viewType) {
            adapter.viewType = viewType;
            adapter.a_4.b();
        }
        presenter.loadEntries(adapter, true);
    }
}
