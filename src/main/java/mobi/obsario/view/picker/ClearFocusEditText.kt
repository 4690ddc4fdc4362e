/*
 * An EditText that calls onBackPressed whenever the back key reaches it before the input method
 * handles it.
 */
package mobi.obsario.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

class ClearFocusEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    var onBackPressed: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // The callback fires for both key-down and key-up events, and the event still goes to
        // super, so default back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) onBackPressed?.invoke()
        return super.onKeyPreIme(keyCode, event)
    }
}
