/*
 * Handles a click in one of two ways chosen by action. With 0, target is the device activity:
 * lacking the premium extra and a matching device name, it cancels and finishes; otherwise it
 * marks the presenter busy, filters and saves the cached records off the main thread, and logs
 * success or failure on the main thread. Any other action treats target as an EditText and clears
 * it.
 */
package app.device.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.diabetes.device.DeviceActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class DeviceClickListener implements View.OnClickListener {

    public final int action;
    public final KeyEvent.Callback target;

    public DeviceClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
            {
                DeviceActivity daths = (DeviceActivity) target;
                Intent intent = daths.getIntent();
                // Without premium, only a glucomaxx device may import
                if (!intent.getBooleanExtra("KEY_IS_PREMIUM", false)) {
                    String str = daths.getManager().deviceName;
                    // Case-insensitive match against the one allowed name; a null device name also
                    // fails and ends the screen.
                    if (!(str != null && StringsKt.equals(str, "glucomaxx", true))) {
                        // 0 is the value of Activity.RESULT_CANCELED; no import happens.
                        daths.setResult(0);
                        daths.finish();
                        return;
                    }
                }
                DeviceRecordsPresenter presenter = daths.getManager();
                Timber.d("Importing data");
                presenter.inProgress.set(true);
                Single source;
                // The subject holds no usable value when it is unset, completed or failed
                if (presenter.recordsSubject.hasValue()) {
                    // map and doOnSuccess run on the computation scheduler, and both subscribers
                    // receive on the main thread.
                    source = Single.just(presenter.recordsSubject.getValue())
                            .map(new FunctionConsumerAdapter(BothFlagsFilter.INSTANCE))
                            .doOnSuccess(new FunctionConsumerAdapter(new SaveRecordsFunction(presenter)))
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread());
                } else {
                    // With no cached records, an empty list succeeds at once with no filter or
                    // save step.
                    source = Single.just(CollectionsKt.emptyList());
                }

                ConsumerAdapter onSuccess = new ConsumerAdapter(DeviceActivity.ImportLogger.INSTANCE, 0);
                ResultConsumer onError = new ResultConsumer(DeviceActivity.ImportErrorLogger.INSTANCE, 0);

                // Subscribing starts the work; onError receives any failure thrown while filtering
                // or saving.
                source.subscribe(onSuccess, onError);
            }
            break;
            default:
            {
                EditText edit = (EditText) target;
                edit.setText((CharSequence) null);
            }
        }
    }
}
