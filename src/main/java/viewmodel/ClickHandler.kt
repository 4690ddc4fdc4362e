package viewmodel

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import picker.DatePickerFragment

/**
 * Kind 1, the only kind: cancels the date sheet given as target. A broadcast without extras tells
 * its receiver to unregister without a result.
 */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as DatePickerFragment
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(Intent("DATE_PICKER"))
        fragment.dismiss()
    }
}
