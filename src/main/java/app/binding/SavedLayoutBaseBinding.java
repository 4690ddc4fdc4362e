/*
 * Holds the root ConstraintLayout and one content view for the saved-state bindings, which pass
 * them from slots 0 and 1 of their mapped views.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SavedLayoutBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View contentView;

    public SavedLayoutBaseBinding(Object component, View root, ConstraintLayout rootLayout, View contentView) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.contentView = contentView;
    }
}
