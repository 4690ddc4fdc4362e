// Stand-in for androidx.work:work-rxjava2's RxWorker, which no registry here serves: runs the
// worker's Single on the worker's background executor and maps success/failure to its Result.
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        createWork().subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, error -> future.set(Result.failure()));
        return future;
    }
}
