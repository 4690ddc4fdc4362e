/*
 * Edits one stored measurement. onCreate needs an ITEM_ID extra, adds an ItemEditor fragment under
 * the INPUT tag and sets up the toolbar with an up arrow. When the save menu item is chosen, the
 * same fragment is found again by that tag. Its presenter's fields are written into the
 * presenter's measurement, the measurement is handed to the repository, and the activity finishes.
 */
package com.ralbelix.diabetes.input;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.ralbelix.diabetes.R;

import app.analytics.AnalyticsHelper;
import app.base.activity.BaseActivity;
import app.helpers.MenuHelper;
import app.ui.filter.ItemEditRefreshPanel;
import data.Measurement;
import viewmodel.InputHost;
import viewmodel.ItemEditor;

public class ItemEditActivity extends BaseActivity {

    /**
     * Shared key between the transaction that adds the editor fragment and the lookup on save;
     * both must use it to reach the same fragment.
     */
    private static final String INPUT_FRAGMENT_TAG = "INPUT";

    @Override
    public final String getClassLabel() {
        return "Edit";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // -1 is the default when the extra is absent, so an intent without ITEM_ID takes the
        // early-finish branch.
        long id = getIntent().getLongExtra("ITEM_ID", -1L);

        if(id == -1L){
            // super.onCreate is still called before finish, because Android throws if an
            // activity's onCreate skips it.
            super.onCreate(savedInstanceState);
            finish();
        } else {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_data_edit);

            // Only on first creation: after a configuration change the FragmentManager restores
            // the fragment under the same tag, and adding another would put a second editor in the
            // container.
            if(savedInstanceState == null){
                ItemEditor f = new ItemEditor();

                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().add(R.id.container, f, INPUT_FRAGMENT_TAG).commit();
            }

            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // setSupportActionBar has just installed the toolbar, so getSupportActionBar is
            // non-null here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mode_confirm, menu);
        MenuHelper.prepareMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.menu_mode_save){
            // The fragment is cast to ItemEditor and held as InputHost; if nothing is registered
            // under the tag, nothing is written.
            InputHost host = (ItemEditor) getSupportFragmentManager().findFragmentByTag(INPUT_FRAGMENT_TAG);
            if(host != null){
                // Copy the edited values into the measurement and store it
                ItemEditRefreshPanel presenter = (ItemEditRefreshPanel) host.getPresenter();
                // The measurement is updated in place from the presenter's fields and then passed
                // to the repository update (deleteReading, which writes the reading back). A
                // missing weight is stored as 0.
                presenter.measurement.tags = presenter.getItems();
                presenter.measurement.glucose = presenter.valueA;
                Measurement measurement = presenter.measurement;
                measurement.timestamp = presenter.getStartTimeMillis();
                measurement.weight = presenter.valueB != null ? presenter.valueB : 0f;
                Measurement edited = presenter.measurement;
                edited.description = presenter.note;
                presenter.repository.deleteReading(edited);
            }
            // The activity closes after save whether or not the fragment was found.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.measurement_edit);
        AnalyticsHelper.logScreenView(this, "ItemEditActivity", "Measurement edit");
    }
}
