/*
 * Base list screen that connects an ItemArrayAdapter to a contextual edit/delete menu. The adapter
 * reports clicks through select, which records selectedItem and, on the first selection, hands
 * this activity to q().a as its a_2 handler. The a and b overrides inflate the menu, send its
 * entries to edit or delete, and in b(mode) clear the highlight and the selection. onCreate builds
 * the screen and sets the adapter on the action_list view.
 */
package app.common.list;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.LayoutIds;
import app.picker.binding.MenuIds;
import app.picker.binding.ViewIds;
import app.theme.ToolbarHelper;
import app.theme.ThemeManager;

import i.b.k.k_2;
import i.b.o.a;
import i.b.o.a.a_2;

public abstract class SelectableListActivity<T> extends k_2 implements a_2, ItemCallback<T> {
    public T selectedItem;

    @Override
    public boolean a(final a mode, final Menu menu) {
        mode.d().inflate(MenuIds.menu_mode_action_list, menu);
        return true;
    }

    @Override
    public boolean b(final a mode, final Menu menu) {
        return false;
    }

    public boolean a(final a mode, final MenuItem item) {
        final int id = item.getItemId();
        if (id == ViewIds.menu_mode_action_list_edit) {
            this.edit(this.selectedItem);
        } else if (id == ViewIds.menu_mode_action_list_delete) {
            this.delete(this.selectedItem);
        }
        // mode.a() runs after any entry, whether it was edit, delete or another id.
        mode.a();
        return true;
    }

    @Override
    public void b(final a mode) {
        // Relies on getAdapter returning the same adapter that onCreate set on the list; otherwise
        // the visible highlight is not cleared.
        final ItemArrayAdapter<T> adapter = this.getAdapter();
        if (adapter.selectedView != null) {
            adapter.selectedView.setSelected(false);
            adapter.selectedView.setPressed(false);
            adapter.selectedView = null;
        }
        this.selectedItem = null;
    }

    @Override
    public void select(final T item) {
        // Only the first selection calls q().a(this). Later clicks just replace selectedItem until
        // b(mode) sets it back to null.
        if (this.selectedItem == null) {
            this.q().a(this);
        }
        this.selectedItem = item;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // As in BaseActivity, the theme and e.a.b.b_2.a run before super.onCreate.
        ThemeManager.INSTANCE.apply(this);
        e.a.b.b_2.a(this);
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutResId());
        final Toolbar toolbar = (Toolbar)this.findViewById(ViewIds.toolbar);
        // When r() returns null, the layout's toolbar is passed to a(toolbar); otherwise that
        // toolbar, if present, is hidden. r() is dereferenced right after either branch.
        if (this.r() == null) {
            this.a(toolbar);
        } else if (toolbar != null) {
            toolbar.setVisibility(8);
        }
        this.r().c(true);
        ((ListView)this.findViewById(ViewIds.action_list)).setAdapter(this.getAdapter());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(MenuIds.menu_action_list, menu);
        ToolbarHelper.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == ViewIds.menu_action_list_create) {
            this.onAddItem();
        }
        // The create entry still falls through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * An overriding layout must still contain an action_list ListView, because onCreate casts it
     * and sets the adapter on it.
     */
    public int getLayoutResId() {
        return LayoutIds.action_list;
    }

    public abstract ItemArrayAdapter<T> getAdapter();

    public abstract void onAddItem();
}
