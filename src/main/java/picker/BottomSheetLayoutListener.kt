package picker

import android.view.View
import app.core.AppHelpers

/**
 * Waits for the sheet's first layout with a height, then opens the sheet at its full height and
 * stops listening.
 */
class BottomSheetLayoutListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (view.height != 0) {
            val behavior = AppHelpers.findBottomSheetBehavior(view)
            behavior.peekHeight = view.height
            behavior.isHideable = false
            view.removeOnLayoutChangeListener(this)
        }
    }
}
