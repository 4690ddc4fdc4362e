package picker

import android.content.Intent
import android.view.View
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends the picked hour (0-23) and minute as a "TIME_PICKER" broadcast and closes the sheet.
 */
class TimePickerOkListener(private val picker: TimePicker, private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent("TIME_PICKER")
        intent.putExtra("hour", picker.hour)
        intent.putExtra("minute", picker.minute)
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        fragment.dismiss()
    }
}
