package com.ralbelix.diabetes.reminder;

import app.reminder.ReminderNotificationReceiver;

/**
 * The app's receiver of the reminder alarms that AlarmScheduler sets. The hooks have nothing to
 * add: the notification is built by the base class, and the one-shot alarms are re-armed by the
 * RemindersIntentService work it enqueues after them.
 */
public class DiabetesAlarmReceiver extends ReminderNotificationReceiver {

    @Override
    public final void rescheduleAll() {
    }

    @Override
    public final void prepareNotification() {
    }

    @Override
    public final void prepareContent() {
    }
}
