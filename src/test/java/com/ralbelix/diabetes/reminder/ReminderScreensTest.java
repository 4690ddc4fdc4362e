/*
 * Robolectric tests over the reminder picker and the reminder list: a reminder is saved through
 * the picker or straight into the store, and opening DiabetesReminderActivity sets its alarms.
 * Results are read back in two ways, as the weekdays of the shadow AlarmManager's alarms and as
 * the single row under RemindersTable's content URI. Days are stored as a bit mask with Sunday as
 * bit 0: 34 is 2 + 32 (Monday and Friday), 42 is 2 + 8 + 32 (Monday, Wednesday and Friday), and 18
 * is 2 + 16 (Monday and Thursday).
 */
package com.ralbelix.diabetes.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.csv.DebouncedRepository;
import app.reminder.Reminder;
import db.schema.RemindersTable;
import testing.TestStore;
import testing.TestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ReminderScreensTest {

    @After
    public void tearDown() {
        TestStore.tearDown();
    }

    /**
     * Converts each alarm's trigger time to Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) in the
     * default time zone, and sorts the days so that the order in which alarms were set does not
     * matter.
     */
    private static List<Integer> alarmWeekdays(Application app) {
        List<Integer> days = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            days.add(at.get(Calendar.DAY_OF_WEEK));
        }
        days.sort(null);
        return days;
    }

    private static String storedRow(Application app) {
        // Only the first row is read, so this assumes the test stored exactly one reminder; for
        // example, it returns "Insulin 34 1".
        try (Cursor c = app.getContentResolver().query(RemindersTable.CONTENT_URI,
                new String[]{"description", "days", "is_active"}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2);
        }
    }

    /** Opens the picker's days dialog, taps the given days (Sunday is 0) and answers OK. */
    private static void toggleDays(DiabetesReminderPickerActivity picker, int... toggled) {
        picker.findViewById(R.id.reminder_picker_repeat).performClick();
        AlertDialog daysDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView days = daysDialog.getListView();
        // The looper is drained after the dialog opens and before any clicks, so the clicks act on
        // the shown dialog's rows.
        shadowOf(Looper.getMainLooper()).idle();
        for (int day : toggled) {
            // The day index serves as position, id and child index alike, since the rows run
            // Sunday to Saturday from 0.
            days.performItemClick(days.getChildAt(day), day, day);
        }
        // Only OK carries the toggled days back to the picker; the looper is drained afterwards so
        // that its handler has run.
        daysDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderSavedInThePickerIsStoredAndTheListSetsItsWeekdayAlarms() {
        Application app = TestStore.setUp();
        DiabetesReminderPickerActivity picker = Robolectric.setupActivity(DiabetesReminderPickerActivity.class);
        ((TextView) picker.findViewById(R.id.reminder_picker_descrText)).setText("Insulin");
        // All seven start ticked (Sunday first): untick all but Monday and Friday.
        toggleDays(picker, 0, 2, 3, 4, 6);
        // Saves through the picker's menu item, the same path a user takes.
        shadowOf(picker).clickMenuItem(R.id.menu_mode_save);

        // Description "Insulin", days 34 (Monday and Friday), active 1.
        assertEquals("Insulin 34 1", storedRow(app));
        // In this flow it is opening the list that schedules the alarms, so they are counted only
        // after this.
        Robolectric.buildActivity(DiabetesReminderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Calendar.MONDAY, Calendar.FRIDAY), alarmWeekdays(app));
    }

    @Test
    public void untickingAReminderInTheListCancelsItsAlarmsAndStoresIt() {
        Application app = TestStore.setUp();
        // Stored straight into the store; storedRow later reports it as days 34, active 1.
        DebouncedRepository.RepositoryHolder.INSTANCE.saveEntry(34, 1, System.currentTimeMillis(), "Insulin");
        DiabetesReminderActivity list = Robolectric.buildActivity(DiabetesReminderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, alarmWeekdays(app).size());

        ListView rows = list.findViewById(R.id.action_list);
        // A null convertView makes the adapter inflate row 0, whose checkbox holds the reminder's
        // active state.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.reminder_listitem_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Unticking cancels both weekday alarms and stores the reminder with is_active 0.
        assertEquals(0, alarmWeekdays(app).size());
        assertEquals("Insulin 34 0", storedRow(app));
    }

    @Test
    public void editingAReminderKeepsItsDaysCancelsTheDroppedOnesAndGivesTheKeptOnesTheNewText() {
        Application app = TestStore.setUp();
        // Monday, Wednesday and Friday (bits 1, 3 and 5).
        Reminder stored = (Reminder) DebouncedRepository.RepositoryHolder.INSTANCE
                .saveEntry(42, 1, System.currentTimeMillis(), "Insulin shot").blockingGet();
        Robolectric.buildActivity(DiabetesReminderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY), alarmWeekdays(app));

        // REMINDER_ID opens the picker on the stored reminder, so a save updates that row rather
        // than adding one.
        Intent edit = new Intent(app, DiabetesReminderPickerActivity.class).putExtra("REMINDER_ID", stored.id);
        DiabetesReminderPickerActivity picker = Robolectric.buildActivity(DiabetesReminderPickerActivity.class, edit).setup().get();
        shadowOf(picker).clickMenuItem(R.id.menu_mode_save);
        // Saving without changes keeps days 42 and the text as they were.
        assertEquals("Insulin shot 42 1", storedRow(app));

        // Wednesday and Friday dropped, Thursday added, a new text.
        picker = Robolectric.buildActivity(DiabetesReminderPickerActivity.class, edit).setup().get();
        ((TextView) picker.findViewById(R.id.reminder_picker_descrText)).setText("Insulin pen");
        // Toggling 3, 4 and 5 turns Wednesday off, Thursday on and Friday off, leaving bits 1 and
        // 4 = 2 + 16 = 18.
        toggleDays(picker, 3, 4, 5);
        shadowOf(picker).clickMenuItem(R.id.menu_mode_save);
        assertEquals("Insulin pen 18 1", storedRow(app));

        Robolectric.buildActivity(DiabetesReminderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Monday and Thursday remain, so the Wednesday and Friday alarms were cancelled, not
        // left behind.
        assertEquals(List.of(Calendar.MONDAY, Calendar.THURSDAY), alarmWeekdays(app));
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The kept alarms' pending intents carry the new description, not "Insulin shot".
            assertEquals("Insulin pen", shadowOf(alarm.operation).getSavedIntent().getStringExtra("KEY_DESCRIPTION"));
        }
    }
}
