/*
 * Finds every NumberPickerView added beneath this layout at any depth and becomes each one's input
 * callback. This lets it manage the soft keyboard and the pickers' edited flags in one place.
 * Pickers are kept in registration order. Showing the keyboard marks all pickers as edited, and
 * finishing or cancelling input clears them all and hides the keyboard. A focus change hands off
 * to the next picker in order, or ends editing when focus leaves the last one.
 */
package mobi.obsario.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import app.picker.OnNumberInputCallback

class NumberPickerCoordinatorLayout(context: Context, attr: AttributeSet?) : FrameLayout(context, attr), OnNumberInputCallback {
    private val numberPickers = mutableSetOf<NumberPickerView>()

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Only views present in the child's tree at this moment are scanned; views added later
        // inside a nested group need an explicit registerNumberPickers call.
        registerNumberPickers(child)
    }

    fun registerNumberPickers(child: View) {
        if (child is NumberPickerView) {
            // The set ignores duplicates, so a picker registered twice keeps its original
            // position.
            numberPickers.add(child)
            child.onNumberInputCallback = this@NumberPickerCoordinatorLayout
        }
        if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                registerNumberPickers(child.getChildAt(i))
            }
        }
    }

    override fun showKeyboard() {
        numberPickers.forEach { it.edited = true }
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(findFocus(), InputMethodManager.SHOW_FORCED)
    }

    fun hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onInputCancelled() {
        numberPickers.forEach { it.edited = false }
        hideKeyboard()
    }

    override fun onInputDone(index: Int, parent: NumberPickerView) {
        numberPickers.forEach { it.edited = false }
        hideKeyboard()
    }

    override fun onPickerFocusChanged(index: Int, parent: NumberPickerView) {
        // Order comes from registration: depth-first, in the order views were added.
        if (parent == numberPickers.last()) {
            numberPickers.forEach { it.edited = false }
            hideKeyboard()
        } else {
            // Example: with pickers A, B and C, a focus change on A clears B's edited flag and
            // refreshes B's middle item, and leaves C untouched.
            val parentIndex = numberPickers.indexOf(parent)
            numberPickers.forEachIndexed { i, pickerView ->
                if (i == parentIndex + 1) {
                    pickerView.edited = false
                    pickerView.refreshMiddleItem()
                }
            }
        }
    }
}
