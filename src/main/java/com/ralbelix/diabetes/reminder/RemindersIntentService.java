/*
 * WorkManager worker whose work is a ReminderJob built with this worker. Single.fromCallable calls
 * the job only when WorkManager subscribes, and the Result it returns, or an exception it throws,
 * becomes the Single's outcome.
 */
package com.ralbelix.diabetes.reminder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Single;
import scheduling.ReminderJob;

public class RemindersIntentService extends RxWorker {
    public RemindersIntentService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Single<Result> createWork() {
        return Single.fromCallable(new ReminderJob(this));
    }
}
