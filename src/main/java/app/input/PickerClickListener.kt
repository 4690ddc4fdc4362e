/*
 * Opens a picker sheet for the date (type 0) or the time (type 1), seeded from the mediator's
 * calendar. The chosen value is routed back into the mediator, and an analytics view event is
 * logged.
 */
package app.input

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import app.entry.form.TimeSetListener
import app.picker.DatePickerSheet
import app.picker.TimePickerSheet
import java.util.Calendar

internal class PickerClickListener(private val type: Int,
                                  private val fragment: DataFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // Only types 0 and 1 are valid; DataFragment creates one listener of each, and any other
        // type throws.
        when (type) {
            0 -> {
                fragment.apply {
                    // Calendar.MONTH is zero-based, and the picker's result is passed to onDateSet
                    // unchanged.
                    DatePickerSheet.show(activity!!,
                        parentFragmentManager,
                        mediator.calendar[Calendar.YEAR],
                        mediator.calendar[Calendar.MONTH],
                        mediator.calendar[Calendar.DAY_OF_MONTH]) { year, month, dayOfMonth ->
                        mediator.onDateSet(year, month, dayOfMonth)
                    }
                    FirebaseAnalytics.getInstance(mediator.activity)
                        .logEvent("view", Bundle().apply { putString("data_type", "date") })
                }
            }
            1 -> {
                fragment.apply {
                    // HOUR_OF_DAY gives the 24-hour range 0 to 23, and TimeSetListener gets the
                    // mediator to apply the chosen time.
                    TimePickerSheet.show(
                        activity!!,
                        parentFragmentManager,
                        mediator.calendar[Calendar.HOUR_OF_DAY],
                        mediator.calendar[Calendar.MINUTE],
                        TimeSetListener(mediator))
                    FirebaseAnalytics.getInstance(mediator.activity)
                        .logEvent("view", Bundle().apply { putString("data_type", "time") })
                }
            }
            else -> throw NullPointerException()
        }
    }
}
