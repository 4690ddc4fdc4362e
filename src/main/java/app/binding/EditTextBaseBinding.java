package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts exposing one EditText. The 0 passed to super means no observed objects.
 */
public abstract class EditTextBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final EditText editText;

    public EditTextBaseBinding(Object component, View root, EditText widget) {
        super(0, root, component);
        this.editText = widget;
    }
}
