package mobi.obsario.translation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.LayoutInflaterCompat

/**
 * Creates a screen's views as AppCompat does and hands the text that a layout gives a TextView
 * through the Translator.
 */
class TranslationInflaterFactory(private val delegate: AppCompatDelegate) : LayoutInflater.Factory2 {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = delegate.createView(parent, name, context, attrs)
        if (view is TextView && view.text.isNotEmpty()) {
            view.text = Translator.translate(view.text.toString())
        }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    companion object {
        /** Must run before the activity's super.onCreate, which would install AppCompat's own. */
        fun setup(activity: AppCompatActivity) {
            LayoutInflaterCompat.setFactory2(activity.layoutInflater, TranslationInflaterFactory(activity.delegate))
        }
    }
}
