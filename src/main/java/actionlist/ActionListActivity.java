/*
 * Base screen that shows a list of T items with a toolbar, a create entry in the options menu, and
 * a contextual action mode for editing or deleting one item. Subclasses supply the adapter and the
 * create action. A row click in the adapter stores the row's item in selectedItem and starts the
 * action mode, with this activity as its callback. The edit and delete entries pass selectedItem
 * to onEdit or onDelete, and ending the mode clears it.
 */
package actionlist;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import com.ralbelix.diabetes.R;

import app.theme.ThemeManager;
import mobi.obsario.translation.TranslationInflaterFactory;

public abstract class ActionListActivity<T> extends AppCompatActivity
        implements ActionMode.Callback, ActionListListener<T> {

    /**
     * Shared with ActionListAdapter, which sets it on a row click; null means no action mode has
     * been started for a selection.
     */
    public T selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and translation setup run before super.onCreate and setContentView, so the layout
        // inflated below is built with them.
        ThemeManager.INSTANCE.applyTheme(this);
        TranslationInflaterFactory.Companion.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        final Toolbar myToolbar = findViewById(R.id.toolbar);
        // Without an action bar the layout's toolbar becomes it; otherwise that toolbar is hidden.
        if (getSupportActionBar() == null) {
            setSupportActionBar(myToolbar);
        } else if (myToolbar != null) {
            myToolbar.setVisibility(View.GONE);
        }
        // Up navigation is turned on for whichever action bar the branch above left in place.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ListView actionList = findViewById(R.id.action_list);
        // The layout must hold a ListView with id action_list; the subclass's adapter fills it.
        actionList.setAdapter(createAdapter());
    }

    public abstract ActionListAdapter<T> createAdapter();

    /**
     * Subclasses may return another layout, which still needs the action_list ListView.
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
        // Only the create entry is handled here; every id, home included, still reaches super.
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
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_mode_action_list, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // False tells the framework the menu was left unchanged.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // actionMode.finish() runs after any item, including ids not handled here.
        int id = menuItem.getItemId();
        if (id == R.id.menu_mode_action_list_edit) {
            onEdit(selectedItem);
        } else if (id == R.id.menu_mode_action_list_delete) {
            onDelete(selectedItem);
        }

        actionMode.finish();
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        final ActionListAdapter<T> adapter = createAdapter();
        if (adapter.selectedView != null) {
            adapter.selectedView.setSelected(false);
            adapter.selectedView.setPressed(false);
            adapter.selectedView = null;
        }
        // Resetting to null lets the next row click start the action mode again.
        selectedItem = null;
    }
}
