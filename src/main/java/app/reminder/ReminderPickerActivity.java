/*
 * Screen for creating or editing one reminder: it picks a new or loaded editor from the intent,
 * binds the layout's time, description and day views into that editor, and wires the repeat and
 * time controls to listeners that read the editor back through this activity. The save menu item
 * writes the editor and closes the screen; the home button closes it without saving.
 */
package app.reminder;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralbelix.diabetes.R;

import app.base.activity.BaseActivity;
import app.csv.DebouncedRepository;
import app.helpers.MenuHelper;
import app.theme.ThemeManager;

public abstract class ReminderPickerActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is attached; the click listeners read it through
     * the activity each time they fire.
     */
    public ReminderEditor editor;

    public abstract DebouncedRepository getReminderDao();
    public abstract long getReminderId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so it is in place before the
        // layout is inflated. BaseActivity.onCreate installs the TranslationInflaterFactory (an
        // inflater takes only one).
        ThemeManager.INSTANCE.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_picker);
        MenuHelper.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar));

        // -1 means no REMINDER_ID extra, so a new reminder is built. Any other id is loaded with
        // blockingFirst, which waits on this thread until the entry arrives.
        final long reminderId = getIntent().getLongExtra("REMINDER_ID", -1L);
        final DebouncedRepository repository = getReminderDao();
        if (reminderId == -1L) {
            editor = new ReminderStoreProvider(this, this, repository);
        } else {
            editor = new ConfiguredStoreProvider(this, this, repository.getEntries(reminderId).blockingFirst());
        }

        // The views are bound before updateViews on the last line, which dereferences timeView and
        // dayViews and would fail on an unset dayViews.
        View v = findViewById(R.id.reminder_time);
        editor.timeView = (TextView) v;
        View descriptionView = findViewById(R.id.reminder_picker_descrText);
        editor.descriptionView = (TextView) descriptionView;

        final DayViews dayViews = new DayViews();

        dayViews.monday = (TextView) findViewById(R.id.reminder_listitem_Mo);
        dayViews.saturday = (TextView) findViewById(R.id.reminder_listitem_Sa);
        dayViews.sunday = (TextView) findViewById(R.id.reminder_listitem_Su);
        dayViews.thursday = (TextView) findViewById(R.id.reminder_listitem_Th);
        dayViews.friday = (TextView) findViewById(R.id.reminder_listitem_Fr);
        dayViews.tuesday = (TextView) findViewById(R.id.reminder_listitem_Tu);
        dayViews.wednesday = (TextView) findViewById(R.id.reminder_listitem_We);

        editor.dayViews = dayViews;

        findViewById(R.id.reminder_picker_repeat)
                .setOnClickListener(new RepeatDaysClickListener(this));

        // The time row itself opens the time picker when tapped.
        v.setOnClickListener(new TimeClickListener(this));

        editor.updateViews(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mode_confirm, menu);
        MenuHelper.prepareMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Up navigation closes the screen without saving.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_mode_save) {
            // save starts an asynchronous write and returns, so finish does not wait for it; the
            // note text is read inside save before the screen closes.
            editor.save();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the seven day labels so the editor and updateDayAlphas can address each one by
     * weekday.
     */
    public final class DayViews {
        public TextView monday;
        public TextView tuesday;
        public TextView wednesday;
        public TextView thursday;
        public TextView friday;
        public TextView saturday;
        public TextView sunday;
    }
}
