/*
 * Turns a date broadcast into a call on a DatePickerSheet.OnDateSetListener, then passes itself to
 * manager.a after every delivery, whether or not a date was present.
 */
package app.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import f.t.c.i_2;

public final class DateReceiver extends BroadcastReceiver {

    public final DatePickerSheet.OnDateSetListener listener;
    public final i.r.a.a manager;

    public DateReceiver(final DatePickerSheet.OnDateSetListener listener, final i.r.a.a manager) {
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent makes i_2.a run with "intent" before throw null raises a
        // NullPointerException.
        if (intent == null) {
            i_2.a("intent");
            throw null;
        }
        // Only "year" is checked; a missing month or day is reported as 0.
        if (intent.hasExtra("year")) {
            this.listener.onDateSet(intent.getIntExtra("year", 0), intent.getIntExtra("month", 0), intent.getIntExtra("day", 0));
        }
        this.manager.a(this);
    }
}
