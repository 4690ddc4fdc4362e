package actionlist;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.g_2;
import androidx.appcompat.view.menu.f_2;
import androidx.appcompat.widget.Toolbar;

import com.ralbelix.diabetes.R;

import helpers.ActivityHelper;
import mobi.obsario.translation.TranslationInflaterFactory;

public abstract class ActionListActivity<T> extends g_2
        implements k.a_2.a_3, ActionListListener<T> {

    public T selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper.setUp(this);
        TranslationInflaterFactory.Companion.setup(this);
        // Both setup calls come before super.onCreate so they take effect before any layout is
        // inflated.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        final Toolbar myToolbar = findViewById(R.id.toolbar);
        // When t0() returns null, the layout toolbar goes to u0; otherwise that toolbar is hidden.
        if (t0() == null) {
            u0(myToolbar);
        } else if (myToolbar != null) {
            myToolbar.setVisibility(View.GONE);
        }
        t0().n(true);

        final ListView actionList = findViewById(R.id.action_list);
        actionList.setAdapter(createAdapter());
    }

    public abstract ActionListAdapter<T> createAdapter();

    /**
     * Overrides must still contain R.id.action_list, which onCreate uses without a null check.
     */
    public int getLayoutResId() {
        return R.layout.action_list;
    }

    public abstract void onCreateItem();

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_action_list_create) {
            onCreateItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final boolean j0(k.a_2 mode, f_2 menu) {
        MenuInflater inflater = mode.f();
        inflater.inflate(R.menu.menu_mode_action_list, menu);
        return true;
    }

    @Override
    public final boolean s(k.a_2 actionMode, f_2 menu) {
        return false;
    }

    @Override
    public final boolean f(k.a_2 actionMode, MenuItem menuItem) {
        // actionMode.c() runs after any item, including ids not handled here.
        int id = menuItem.getItemId();
        if (id == R.id.menu_mode_action_list_edit) {
            onEdit(selectedItem);
        } else if (id == R.id.menu_mode_action_list_delete) {
            onDelete(selectedItem);
        }

        actionMode.c();
        return true;
    }

    @Override
    public final void l0(k.a_2 actionMode) {
        final ActionListAdapter<T> adapter = createAdapter();
        if (adapter.selectedView != null) {
            adapter.selectedView.setSelected(false);
            adapter.selectedView.setPressed(false);
            adapter.selectedView = null;
        }
        // Resetting to null lets the next row click call s0().A again.
        selectedItem = null;
    }
}
