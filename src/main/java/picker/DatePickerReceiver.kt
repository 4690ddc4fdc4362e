package picker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * One-shot: unregisters on the first "DATE_PICKER" broadcast and passes a picked date (one with
 * extras; a cancel has none) to the listener.
 */
class DatePickerReceiver(
    private val listener: DatePickerFragment.OnDateSetListener?,
    private val lbm: LocalBroadcastManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        lbm.unregisterReceiver(this)
        if (intent.extras != null) {
            listener?.onDateSet(intent.getIntExtra("year", 0), intent.getIntExtra("month", 0),
                intent.getIntExtra("day", 0))
        }
    }
}
