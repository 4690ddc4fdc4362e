package app.core

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

object AppHelpers {
    /**
     * The behavior of the bottom sheet that holds view. The view's parent must carry a
     * BottomSheetBehavior in its CoordinatorLayout params; any other hierarchy fails with a cast
     * error or this exception.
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
