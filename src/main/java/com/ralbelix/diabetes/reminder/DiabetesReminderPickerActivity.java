/*
 * Reminder picker screen that supplies the shared DebouncedRepository singleton as its reminder
 * store, applies the theme after creation and sets the title on each resume.
 */
package com.ralbelix.diabetes.reminder;

import android.os.Bundle;

import com.ralbelix.diabetes.R;

import app.csv.DebouncedRepository;
import app.reminder.ReminderPickerActivity;
import app.theme.ThemeManager;

public class DiabetesReminderPickerActivity extends ReminderPickerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.INSTANCE.applyTheme(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setTitle(R.string.reminder_setup);
    }

    @Override
    public final DebouncedRepository getReminderDao() {
        return DebouncedRepository.RepositoryHolder.INSTANCE;
    }

    @Override
    public final long getReminderId() {
        // The id returned is the repository's current user's id.
        return DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().id;
    }
}
