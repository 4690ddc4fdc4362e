/*
 * Holds the five views of the alternate save bar for its concrete bindings. There is no inflate
 * method here, so instances come from a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SaveBarAltBaseBinding extends ViewDataBinding {

    /**
     * SavedStatusAltBinding passes null for this field and for tickIcon, so callers must check it
     * before use.
     */
    public final Button saveButton;

    public final ConstraintLayout rootLayout;

    public final View savedBackground;

    public final TextView savedText;

    public final ImageView tickIcon;

    /**
     * The parameter order differs from the field order above; subclasses pass rootLayout first.
     */
    public SaveBarAltBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , Button saveButton
        , View savedBackground
        , TextView savedText
        , ImageView tickIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.savedBackground = savedBackground;
        this.savedText = savedText;
        this.tickIcon = tickIcon;
    }

}
