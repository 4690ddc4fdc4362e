/*
 * Sets up and clears the static state that store-backed tests share: the current user, the
 * repository singletons' delegate and caches, the exact-alarm permission, and RxJava 2's io and
 * computation schedulers.
 */
package testing;

import android.app.Application;
import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import androidx.work.impl.WorkManagerImpl;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.csv.User;
import data2.MeasurementRepository;
import data2.ReminderRepository;
import data2.UserRepository;
import db.schema.UsersTable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Puts the app's store in place for a test: user 1 stored and current, io and computation work run at once. */
public final class TestStore {
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues user = new ContentValues();
        user.put("user_name", "me");
        app.getContentResolver().insert(UsersTable.CONTENT_URI, user);
        // Id 1 is taken to be the row just inserted into an empty users table.
        UserRepository.Holder.INSTANCE.currentUser = new User("me", 1);
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = new ContentRepository(app);
        // Repository singletons outlive a test, so the lists cached in them are emptied.
        ReminderRepository.Holder.INSTANCE.reminders.clear();
        MeasurementRepository.Holder.INSTANCE.measurements.clear();
        // Exact alarms are allowed, so code that checks canScheduleExactAlarms() takes its
        // scheduling path.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        return app;
    }

    /** Undoes what setUp and the tests leave in static state. */
    public static void tearDown() {
        RxJavaPlugins.reset();
        // Clears a WorkManager instance a test may have set, so the next test starts without it.
        WorkManagerImpl.setDelegate(null);
    }
}
