package scheduling;

import androidx.work.ListenableWorker;

import java.util.concurrent.Callable;

import app.reminder.AlarmScheduler;
import data2.ReminderLoadTask;

/**
 * The work of RemindersIntentService: sets the alarms of every stored reminder again. The alarms
 * are one-shot, so the one that just fired moves on to the same weekday of the next week.
 */
public final class ReminderJob implements Callable<ListenableWorker.Result> {
    public final ListenableWorker worker;

    public ReminderJob(ListenableWorker worker) {
        this.worker = worker;
    }

    @Override
    public ListenableWorker.Result call() {
        // Runs the load task's body on the worker's thread instead of as an AsyncTask.
        new ReminderLoadTask(new AlarmScheduler()).doInBackground(worker.getApplicationContext());
        return ListenableWorker.Result.success();
    }
}
