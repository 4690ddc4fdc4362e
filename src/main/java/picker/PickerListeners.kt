package picker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.AppHelpers

/**
 * One-shot receiver of DatePickerFragment's result: unregisters itself first, so each show
 * delivers at most one result. A broadcast without extras is a cancel and reaches no listener.
 */
class DatePickerReceiver(
    private val listener: DatePickerFragment.OnDateSetListener?,
    private val lbm: LocalBroadcastManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        lbm.unregisterReceiver(this)
        if (intent.hasExtra("year")) {
            listener?.onDateSet(intent.getIntExtra("year", 0), intent.getIntExtra("month", 0), intent.getIntExtra("day", 0))
        }
    }
}

/**
 * One-shot receiver of TimePickerFragment's result; a broadcast without an hour is a cancel.
 */
class TimePickerReceiver(
    private val listener: TimePickerFragment.OnTimeSetListener?,
    private val lbm: LocalBroadcastManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        lbm.unregisterReceiver(this)
        if (intent.hasExtra("hour")) {
            listener?.onTimeSet(intent.getIntExtra("hour", 0), intent.getIntExtra("minute", 0))
        }
    }
}

/**
 * Opens the sheet fully once the view has its height: the peek height becomes the content height.
 * Runs once.
 */
class BottomSheetLayoutListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        val behavior = AppHelpers.findBottomSheetBehavior(view)
        behavior.peekHeight = view.height
        behavior.isHideable = false
    }
}

/**
 * The date is read when OK is pressed, so changes need no handling.
 */
class DateChangedListener : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    }
}

/**
 * Broadcasts the picked date (month zero-based, as DatePicker gives it) and closes the sheet.
 */
class DatePickerOkListener(private val picker: DatePicker, private val fragment: DatePickerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent("DATE_PICKER")
        intent.putExtra("year", picker.year)
        intent.putExtra("month", picker.month)
        intent.putExtra("day", picker.dayOfMonth)
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        fragment.dismiss()
    }
}

/**
 * Broadcasts the picked time (hour 0-23) and closes the sheet. Kind 0 is the only kind.
 */
class TimePickerOkListener(private val kind: Int, private val picker: TimePicker, private val fragment: TimePickerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent("TIME_PICKER")
        intent.putExtra("hour", picker.hour)
        intent.putExtra("minute", picker.minute)
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        fragment.dismiss()
    }
}

/**
 * A broadcast without extras tells the receiver to unregister without a result.
 */
class TimePickerCancelListener(private val fragment: TimePickerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("TIME_PICKER"))
        fragment.dismiss()
    }
}
