package app.core

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Helpers for the app's bottom sheets.
 */
object AppHelpers {

    /**
     * The behavior that the sheet's container (the view's parent) carries in its CoordinatorLayout
     * params. Any other hierarchy fails with a cast error or this exception.
     */
    @JvmStatic
    fun findBottomSheetBehavior(view: View): BottomSheetBehavior<View> {
        val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior !is BottomSheetBehavior<*>) {
            throw RuntimeException(
                "can't find BottomSheetBehavior, please check if your View hierarchy is correct!")
        }
        @Suppress("UNCHECKED_CAST")
        return behavior as BottomSheetBehavior<View>
    }
}
