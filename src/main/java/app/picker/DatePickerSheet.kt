/*
 * Shows a date picker in a bottom sheet and reports the chosen date back through a local broadcast
 * rather than through a reference to the caller. show stores the starting year, month and day as
 * fragment arguments, registers a DateReceiver for the DATE_PICKER action, then shows the sheet.
 * The picker starts from those arguments. OK broadcasts the picked date as extras, while Cancel,
 * back or a tap outside broadcast the same action with no extras. DateReceiver unregisters on the
 * first such broadcast and calls the listener only when extras are present.
 */
package app.picker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.DatePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.picker.binding.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DatePickerSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The SPINNER argument picks one of two layouts; both need views with the ids picker, ok
        // and cancel, since the code below looks them up by id.
        val layout = if (arguments?.getBoolean("SPINNER") == true) {
            R.layout.date_picker_spinner
        } else {
            R.layout.date_picker
        }

        val view = inflater.inflate(layout, container, false)

        // Height is zero before the first layout pass, so the sheet is tuned only once a real
        // height exists, and the listener then removes itself so later layouts don't repeat it; a
        // peek height equal to the view height shows the whole picker, and isHideable false stops
        // it being dragged away.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.height != 0) {
                    val behavior = getBottomSheetBehavior(view)
                    behavior.peekHeight = view.height
                    behavior.isHideable = false
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            }
        });

        val picker = view.findViewById<DatePicker>(R.id.picker)
        // Some picker modes have no calendar view, and reading it then throws
        // UnsupportedOperationException, which skips the colour change; dates in the focused month
        // get the theme's primary text colour and other dates the tertiary one.
        try {
            val onColor = TypedValue()
            val offColor = TypedValue()
            context?.theme?.resolveAttribute(android.R.attr.textColorPrimary, onColor, true);
            context?.theme?.resolveAttribute(android.R.attr.textColorTertiary, offColor, true);
            picker.calendarView.setUnfocusedMonthDateColor(offColor.data);
            picker.calendarView.setFocusedMonthDateColor(onColor.data);
        } catch (uoe: UnsupportedOperationException) {
            // calendarView not there
        }

        // show always sets the arguments; a sheet created without them throws here.
        val args = arguments!!
        val year = args.getInt("year");
        val month = args.getInt("month");
        val day = args.getInt("day");
        // The month uses DatePicker's zero-based numbering, so January is 0; a no-op listener is
        // enough because the date is read only when OK is pressed.
        picker.init(year, month, day, NoOpDateListener)

        view.findViewById<Button>(R.id.ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The year, month and day extras are what mark this broadcast as a result rather
                // than a cancel.
                val intent = Intent("DATE_PICKER")
                intent.putExtra("year", picker.year);
                intent.putExtra("month", picker.month);
                intent.putExtra("day", picker.dayOfMonth);
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                dismiss()
            }
        })
        view.findViewById<Button>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("DATE_PICKER"))
                dismiss()
            }
        })

        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside counts as a cancel, so DateReceiver unregisters without a result.
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("DATE_PICKER")) }
    }

    /**
     * Looks one level up to the container the dialog places around this view and returns the
     * BottomSheetBehavior from its CoordinatorLayout params; the casts, or a parent with some
     * other behavior or none, end in an exception.
     */
    private fun getBottomSheetBehavior(view: View): BottomSheetBehavior<*> {
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior !is BottomSheetBehavior<*>) {
            throw RuntimeException(
                "can't find BottomSheetBehavior, please check if your View hierarchy is correct!"
            )
        }
        return behavior
    }

    /**
     * Called only for a confirmed date, with the month zero-based as the picker gives it.
     */
    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, day: Int)
    }

    object NoOpDateListener : DatePicker.OnDateChangedListener {
        override fun onDateChanged(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        }
    }

    /**
     * Unregisters itself before anything else, so it handles exactly one DATE_PICKER broadcast,
     * whether result or cancel; a broadcast without extras ends the exchange silently, and with
     * extras any missing field arrives as Int.MIN_VALUE.
     */
    private class DateReceiver(
        val listener: OnDateSetListener,
        val lbm: LocalBroadcastManager
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lbm.unregisterReceiver(this)
            if (intent.extras != null) {
                val year = intent.getIntExtra("year", Int.MIN_VALUE)
                val month = intent.getIntExtra("month", Int.MIN_VALUE)
                val day = intent.getIntExtra("day", Int.MIN_VALUE)
                listener.onDateSet(year, month, day)
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, manager: FragmentManager, year: Int, month: Int, day: Int, listener: OnDateSetListener) {
            val picker = DatePickerSheet()
            picker.arguments = Bundle().apply {
                putInt("year", year)
                putInt("month", month)
                putInt("day", day)
                putBoolean("SPINNER", false)
            }

            // The receiver is registered before the sheet is shown, so it is already listening for
            // whichever broadcast closes the sheet; every receiver still registered for
            // DATE_PICKER sees each such broadcast.
            val lbm = LocalBroadcastManager.getInstance(context)
            lbm.registerReceiver(
                DateReceiver(listener, lbm),
                IntentFilter("DATE_PICKER")
            )
            picker.show(manager, "DATE_PICKER")
        }
    }
}
