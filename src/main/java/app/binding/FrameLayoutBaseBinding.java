package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts exposing one FrameLayout. Like the other single-view bases, it registers no
 * observed objects.
 */
public abstract class FrameLayoutBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final FrameLayout frameLayout;

    public FrameLayoutBaseBinding(Object component, View root, FrameLayout widget) {
        super(0, root, component);
        this.frameLayout = widget;
    }
}
