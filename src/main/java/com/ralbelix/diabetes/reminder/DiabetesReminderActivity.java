/*
 * Reminder list screen. It supplies the shared DebouncedRepository singleton as its store and a
 * scheduler, applies the theme after creation, sets the title on each resume and closes on the
 * toolbar up button.
 */
package com.ralbelix.diabetes.reminder;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralbelix.diabetes.R;

import app.csv.DebouncedRepository;
import app.reminder.AlarmScheduler;
import app.reminder.ReminderListActivity;
import app.theme.ThemeManager;

public class DiabetesReminderActivity extends ReminderListActivity {

    @Override
    public final DebouncedRepository createReminderStore() {
        return DebouncedRepository.RepositoryHolder.INSTANCE;
    }

    @Override
    public final AlarmScheduler getReminderScheduler() {
        // A new AlarmScheduler is built on every call.
        return new AlarmScheduler();
    }

    /**
     * Left empty, so nothing is prepared before the picker opens.
     */
    @Override
    public final void prepareForPicker() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.reminders);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the event handled, so the superclass does not also process the
            // up press.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
