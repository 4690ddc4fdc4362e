/*
 * Shows a date picker as a bottom sheet and passes the result back through a local broadcast. The
 * static show call packs the date into the fragment's arguments and registers a DatePickerReceiver
 * for the "DATE_PICKER" action before showing the sheet. onCreateView builds the picker from those
 * arguments and wires the OK and cancel buttons to helper listeners. A back press or a tap outside
 * sends that same action with no extras.
 */
package picker

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.AppHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelix.diabetes.R
import viewmodel.ClickHandler

class DatePickerFragment : BottomSheetDialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, day: Int);
    }


    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun show(context: Context, fm: FragmentManager, year: Int, month: Int, day: Int, listener: OnDateSetListener?) {
            val fragment = DatePickerFragment();
            val args = Bundle();
            args.putInt("year", year);
            args.putInt("month", month);
            args.putInt("day", day);
            // Always false here, so show opens the calendar layout; the spinner layout is used
            // only when the arguments say otherwise.
            args.putBoolean("SPINNER", false)
            fragment.arguments = args;
            val lbm = LocalBroadcastManager.getInstance(context)
            // A new receiver is registered on every show call, before the sheet exists, so it is
            // in place for the broadcasts the sheet sends.
            lbm.registerReceiver(DatePickerReceiver(listener, lbm), IntentFilter("DATE_PICKER"));
            fragment.show(fm, "DATE_PICKER")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        var view = inflater.inflate(
            if (arguments?.getBoolean("SPINNER") == true) R.layout.date_picker_spinner
            else R.layout.date_picker,
            container, false);
        var mBehavior: BottomSheetBehavior<View>? = null

        // If the view already has a measured height, the sheet's peek height is set now; otherwise
        // BottomSheetLayoutListener receives the view to handle it after a layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            mBehavior = AppHelpers.findBottomSheetBehavior(view)
            // Peeking at the full content height opens the sheet fully expanded, and turning off
            // hiding stops the sheet from being swiped away.
            mBehavior.peekHeight = view.height
            mBehavior.isHideable = false
        } else {
            view.addOnLayoutChangeListener(BottomSheetLayoutListener(view))
        }

        val picker = view.findViewById<DatePicker>(R.id.picker)!!;
        try {
            val unfocusedMonthDateColor = TypedValue();
            val focusedDateColor = TypedValue()
            // Dates in the focused month use the primary text color and other dates use the
            // tertiary color.
            context?.theme?.resolveAttribute(android.R.attr.textColorPrimary, focusedDateColor, true)
            context?.theme?.resolveAttribute(android.R.attr.textColorTertiary,
                unfocusedMonthDateColor, true)
            picker.calendarView.setUnfocusedMonthDateColor(unfocusedMonthDateColor.data)
            picker.calendarView.setFocusedMonthDateColor(focusedDateColor.data)
        } catch (e: UnsupportedOperationException) {
            // the calendar view is not available in this picker mode
        }
        // DatePicker months are zero-based, so callers pass March as 2 and the value is stored
        // unchanged.
        picker.init(arguments!!.getInt("year"), arguments!!.getInt("month"), arguments!!.getInt("day"),
            DateChangedListener());

        view.findViewById<Button>(R.id.ok)!!.setOnClickListener(DatePickerOkListener(picker, this));
        view.findViewById<Button>(R.id.cancel)!!.setOnClickListener(ClickHandler(1, this));

        return view
    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside counts as a cancel, so DatePickerReceiver unregisters without a result.
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("DATE_PICKER")) }
    }
}
