package picker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * One-shot: unregisters on the first "TIME_PICKER" broadcast and passes a picked time (one with
 * extras; a cancel has none) to the listener.
 */
class TimePickerReceiver(
    private val listener: TimePickerFragment.OnTimeSetListener?,
    private val lbm: LocalBroadcastManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        lbm.unregisterReceiver(this)
        if (intent.extras != null) {
            listener?.onTimeSet(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0))
        }
    }
}
