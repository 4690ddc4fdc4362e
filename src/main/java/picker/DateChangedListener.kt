package picker

import android.widget.DatePicker

/**
 * The date is read when OK is pressed, so changes on the way are ignored.
 */
class DateChangedListener : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    }
}
