package picker

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Closes the sheet with a "TIME_PICKER" broadcast without extras, so the receiver unregisters
 * without calling its listener.
 */
class TimePickerCancelListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("TIME_PICKER"))
        fragment.dismiss()
    }
}
