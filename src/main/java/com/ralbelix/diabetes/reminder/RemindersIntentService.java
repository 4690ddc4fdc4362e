package com.ralbelix.diabetes.reminder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import hc.d_2;
import scheduling.ReminderJob;

/**
 * WorkManager worker; its work is delegated to a ReminderJob built around this worker.
 */
public class RemindersIntentService extends RxWorker {
    public RemindersIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final d_2 a() {
        return new d_2<>(new ReminderJob(this));
    }
}
