/*
 * Holds the five views of the save bar for its concrete bindings, such as SaveBarBinding and
 * SavedStatusBinding. There is no inflate method, so instances come from subclass constructors.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SaveBarBaseBinding extends ViewDataBinding {

    /**
     * SavedStatusBinding passes null here and for tickIcon, so callers holding this base type must
     * check before use.
     */
    public final Button saveButton;

    public final ConstraintLayout rootLayout;

    public final View savedBackground;

    public final TextView savedText;

    public final ImageView tickIcon;

    public SaveBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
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
