/*
 * Abstract binding for the tags layout. It exposes two buttons and a TagsPickerView and carries a
 * selected flag whose setter a subclass supplies so that changes reach the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.TagsPickerView;

public abstract class TagsBaseBinding extends ViewDataBinding {

    public final Button actionButton;

    public final Button newTagButton;

    /**
     * Written by setSelected. Null is allowed and is treated as false when bound.
     */
    public Boolean selected;

    public final TagsPickerView tagsView;

    public TagsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , Button newTagButton
        , TagsPickerView tagsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.newTagButton = newTagButton;
        this.tagsView = tagsView;
    }

    /**
     * Inflates data_tags through DataBindingUtil and casts the result to this type.
     */
    public static TagsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return (TagsBaseBinding) DataBindingUtil.inflate(inflater, R.layout.data_tags, root, attachToRoot);
    }

    public abstract void setSelected(Boolean selected);

}
