package picker

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Closes the sheet with a "DATE_PICKER" broadcast without extras, so the receiver unregisters
 * without calling its listener.
 */
class DatePickerCancelListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("DATE_PICKER"))
        fragment.dismiss()
    }
}
