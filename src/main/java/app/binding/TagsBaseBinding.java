/*
 * Base binding for R.layout.data_tags that holds two buttons, the TagsPickerView and an editing
 * flag. inflate creates the concrete binding through DataBindingUtil, and subclasses implement
 * setEditing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.TagsPickerView;

public abstract class TagsBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public Boolean mEditing;

    public final Button firstButton;
    public final Button newTagButton;
    public final TagsPickerView tagsView;
    public TagsBaseBinding(Object component, View root, Button widget, Button widget1, TagsPickerView widget2) {
        // No observable slots are reserved, because mEditing is a plain Boolean and reaches the
        // views only through setEditing.
        super(component, root, 0);
        this.firstButton = widget;
        this.newTagButton = widget1;
        this.tagsView = widget2;
    }

    public static TagsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.data_tags, root, attachToRoot);
    }

    public abstract void setEditing(Boolean editing);
}
