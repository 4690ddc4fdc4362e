/*
 * Fires DiabetesAlarmReceiver by hand and checks two results: it posts a notification carrying the
 * intent's title and text, and it sets the stored reminder's alarms again. TestStore supplies the
 * application and store and is torn down after the test. WorkManager is replaced by an in-memory
 * instance whose executors run inline, so any work the receiver enqueues has finished before the
 * assertions.
 */
package com.ralbelix.diabetes.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.csv.DebouncedRepository;
import testing.TestStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiabetesAlarmReceiverTest {

    @After
    public void tearDown() {
        TestStore.tearDown();
    }

    @Test
    public void firedAlarmPostsTheReminderAndSetsTheAlarmsAgain() {
        Application app = TestStore.setUp();
        // As work-testing's WorkManagerTestInitHelper does: an in-memory queue whose work runs at once.
        Configuration config = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(app.getPackageName()).build();
        // setDelegate makes this instance the one that WorkManager lookups return, and
        // Runnable::run makes every task execute on the calling thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Monday and Friday (bits 1 and 5).
        DebouncedRepository.RepositoryHolder.INSTANCE.saveEntry(34, 1, System.currentTimeMillis(), "Insulin");

        // These two extras are the title and text that the posted notification is expected to
        // carry.
        Intent fired = new Intent(app, DiabetesAlarmReceiver.class)
                .putExtra("KEY_DESCRIPTION", "Insulin").putExtra("KEY_TITLE", "Diabetes");
        new DiabetesAlarmReceiver().onReceive(app, fired);
        // Runs whatever the receiver posted to the main looper before the notification and alarms
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the notification posted under id 1.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Diabetes", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Insulin", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // days 34 is 2 + 32, weekday bits 1 and 5, so two alarms are expected, one per weekday.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
