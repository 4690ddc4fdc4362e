/*
 * Turns a time broadcast into a call on a TimePickerSheet.OnTimeSetListener, then passes itself to
 * manager.a after every delivery, whether or not a time was present.
 */
package app.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import f.t.c.i_2;

public final class TimeReceiver extends BroadcastReceiver {

    public final TimePickerSheet.OnTimeSetListener listener;
    public final i.r.a.a manager;

    public TimeReceiver(final TimePickerSheet.OnTimeSetListener listener, final i.r.a.a manager) {
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            i_2.a("intent");
            throw null;
        }
        // Only "hour" is checked; a missing minute is reported as 0.
        if (intent.hasExtra("hour")) {
            this.listener.onTimeSet(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0));
        }
        this.manager.a(this);
    }
}
