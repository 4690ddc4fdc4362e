package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import mobi.obsario.view.TagsPickerView;

/**
 * Base for the tags layout. mEditing drives the first button's label, and TagsBinding treats null
 * as false.
 */
public abstract class TagsBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public Boolean mEditing;

    public final Button firstButton;
    public final Button newTagButton;
    public final TagsPickerView tagsView;
    public TagsBaseBinding(Object component, View root, Button widget, Button widget1, TagsPickerView widget2) {
        super(0, root, component);
        this.firstButton = widget;
        this.newTagButton = widget1;
        this.tagsView = widget2;
    }
    /**
     * Implementations must mark the value dirty and request a rebind, or the label keeps its old
     * text.
     */
    public abstract void setEditing(Boolean editing);
}
