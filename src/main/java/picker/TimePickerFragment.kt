/*
 * Shows a 12- or 24-hour time picker as a bottom sheet and sends the chosen time back through a
 * local broadcast. show stores the hour and minute in the arguments and registers a
 * TimePickerReceiver for the "TIME_PICKER" action. onCreateView only inflates the layout.
 * onViewCreated then sizes the sheet after the first real layout, fills in the picker and attaches
 * the OK and cancel listeners. Cancelling sends the action with no extras.
 */
package picker

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TimePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelix.diabetes.R

class TimePickerFragment : BottomSheetDialogFragment() {

    interface OnTimeSetListener {
        fun onTimeSet(hour: Int, minute: Int);
    }

    companion object {
        /**
         * Acts as the zero height that means the view has not been laid out yet.
         */
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun show(context: Context, fm: FragmentManager, hour: Int, minute: Int, listener: OnTimeSetListener?) {
            val fragment = TimePickerFragment();
            val args = Bundle();
            args.putInt("hour", hour);
            args.putInt("minute", minute);
            fragment.arguments = args;
            val lbm = LocalBroadcastManager.getInstance(context)
            lbm.registerReceiver(TimePickerReceiver(listener, lbm), IntentFilter("TIME_PICKER"));
            fragment.show(fm, "DATE_PICKER")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val vto = view.viewTreeObserver
        // Layout passes can report a height of zero at first, so the sheet is sized on the first
        // pass that gives a real height.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val contentView = view
                if (contentView.getHeight() != DEFAULT_FLAG) {
                    // The sheet content's parent must sit in a CoordinatorLayout, or this cast
                    // throws a ClassCastException.
                    val itemView = contentView.parent as View
                    val params = itemView.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior
                    if (behavior == null || behavior !is BottomSheetBehavior<*>) {
                        throw RuntimeException(
                            "can't find BottomSheetBehavior, please check if your View hierarchy is correct!")
                    }
                    val sheetBehavior = behavior as BottomSheetBehavior<View>
                    sheetBehavior.peekHeight = contentView.getHeight()
                    sheetBehavior.isHideable = false
                    // The listener removes itself so the peek height is set only once and later
                    // layouts cannot change it.
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })


        val picker = view.findViewById<TimePicker>(R.id.picker)!!;
        // Whether the picker shows 12- or 24-hour time follows the device's time format setting.
        picker.setIs24HourView(DateFormat.is24HourFormat(context))
        // setHour always takes 0 to 23, whatever the display mode, so 14 shows as 2 PM in 12-hour
        // mode.
        picker.setHour(arguments!!.getInt("hour"));
        picker.setMinute(arguments!!.getInt("minute"));

        view.findViewById<Button>(R.id.ok)!!.setOnClickListener(TimePickerOkListener(0, picker, this));
        view.findViewById<Button>(R.id.cancel)!!.setOnClickListener(TimePickerCancelListener( this));

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.time_picker, container, false);
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside counts as a cancel, so TimePickerReceiver unregisters without a result.
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("TIME_PICKER")) }
    }
}
