// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of androidx.databinding:databinding-adapters,
// which no registry here serves: the android:text adapter the generated bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless it is the same, so that the cursor and selection are kept. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0) || TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
