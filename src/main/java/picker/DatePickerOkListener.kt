package picker

import android.content.Intent
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends the picked date (month zero-based) as a "DATE_PICKER" broadcast and closes the sheet.
 */
class DatePickerOkListener(private val picker: DatePicker, private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent("DATE_PICKER")
        intent.putExtra("year", picker.year)
        intent.putExtra("month", picker.month)
        intent.putExtra("day", picker.dayOfMonth)
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        fragment.dismiss()
    }
}
