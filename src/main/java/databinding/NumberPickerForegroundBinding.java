package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of number_picker_foreground, the layer NumberPickerView draws over its list. The layout
 * has no variables and no views besides its root.
 */
public abstract class NumberPickerForegroundBinding extends ViewDataBinding {

    public NumberPickerForegroundBinding(Object component, View root) {
        super(component, root, 0);
    }
}
