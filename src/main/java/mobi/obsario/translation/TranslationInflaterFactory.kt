package mobi.obsario.translation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

/**
 * Inflater factory of an activity: the activity's AppCompat delegate creates each view as it would
 * have, then the text and hint of text views are passed through Translator.translate.
 */
class TranslationInflaterFactory(private val activity: AppCompatActivity) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = activity.delegate.createView(parent, name, context, attrs)
        if (view is TextView) {
            view.text?.takeIf { it.isNotEmpty() }?.let { view.text = Translator.translate(it.toString()) }
            view.hint?.takeIf { it.isNotEmpty() }?.let { view.hint = Translator.translate(it.toString()) }
        }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    companion object {
        /**
         * Call before super.onCreate: an inflater takes one factory, and AppCompat then leaves the
         * one installed here in place.
         */
        fun setup(activity: AppCompatActivity) {
            LayoutInflaterCompat.setFactory2(activity.layoutInflater, TranslationInflaterFactory(activity))
        }
    }
}
