/*
 * Shows a time picker in a bottom sheet and returns the chosen hour and minute through a local
 * broadcast. show saves the starting time as fragment arguments, registers a TimeReceiver for
 * TIME_PICKER and shows the sheet; onViewCreated then sets up the picker and the buttons. OK sends
 * the time as extras, while Cancel, back and taps outside send TIME_PICKER with no extras.
 * TimeReceiver unregisters on the first broadcast it gets and calls the listener only when that
 * broadcast carries extras.
 */
package app.picker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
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
import app.picker.binding.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TimePickerSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.time_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Waits for a nonzero height, then adjusts the sheet once and removes itself; a peek
        // height equal to the content height shows the whole picker, and the sheet can't be hidden
        // by dragging.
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

        val picker = view.findViewById<TimePicker>(R.id.picker)
        // Whether the picker shows 12 or 24 hours follows the device's time format setting, not an
        // argument.
        picker.setIs24HourView(DateFormat.is24HourFormat(requireContext()))
        // hour and minute exist from API 23 (M); older versions only offer currentHour and
        // currentMinute. Either way the hour is 0 to 23, whatever the display mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            picker.currentHour = arguments!!.getInt("hour")
            picker.currentMinute = arguments!!.getInt("minute")
        } else {
            picker.hour = arguments!!.getInt("hour")
            picker.minute = arguments!!.getInt("minute")
        }

        view.findViewById<Button>(R.id.ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reads the same API-dependent properties, so the extras hold a 24-hour value;
                // 2:30 PM arrives as hour 14 and minute 30.
                val intent = Intent("TIME_PICKER")
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    intent.putExtra("hour", picker.currentHour)
                    intent.putExtra("minute", picker.currentMinute)
                } else {
                    intent.putExtra("hour", picker.hour)
                    intent.putExtra("minute", picker.minute)
                }
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                dismiss()
            }
        })
        view.findViewById<Button>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // No extras here, which TimeReceiver treats as a cancel.
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("TIME_PICKER"))
                dismiss()
            }
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or a tap outside counts as a cancel, so TimeReceiver is released without a result.
        LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("TIME_PICKER"))
    }

    /**
     * The view's parent is the sheet container whose CoordinatorLayout params carry the behavior;
     * any other layout setup throws instead of returning.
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
     * Called only after OK; a cancel produces no call.
     */
    interface OnTimeSetListener {
        fun onTimeSet(hour: Int, minute: Int)
    }

    /**
     * Handles one TIME_PICKER broadcast and unregisters, so later broadcasts never reach this
     * listener; a field missing from the extras arrives as Int.MIN_VALUE.
     */
    private class TimeReceiver(
        val listener: OnTimeSetListener,
        val lbm: LocalBroadcastManager
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lbm.unregisterReceiver(this)
            if (intent.extras != null) {
                val hour = intent.getIntExtra("hour", Int.MIN_VALUE)
                val minute = intent.getIntExtra("minute", Int.MIN_VALUE)
                listener.onTimeSet(hour, minute)
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, manager: FragmentManager, hour: Int, minute: Int, listener: OnTimeSetListener) {
            val picker = TimePickerSheet()
            picker.arguments = Bundle().apply {
                putInt("hour", hour)
                putInt("minute", minute)
            }

            // Registering before the sheet is shown keeps the receiver listening for whichever
            // broadcast closes the sheet.
            val lbm = LocalBroadcastManager.getInstance(context)
            lbm.registerReceiver(
                TimeReceiver(listener, lbm),
                IntentFilter("TIME_PICKER")
            )
            picker.show(manager, "DATE_PICKER")
        }
    }
}
