/*
 * Holds one tab item: an ImageView icon plus nullable position and enabled values, which
 * subclasses store and apply through the two abstract setters. inflate builds the item from
 * tab_item with no parent and without attaching it, so the caller must add the root view itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public abstract class TabItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Boxed and nullable, so null is a valid state, different from 0 or false.
     */
    public Integer mPosition;
    public Boolean mEnabled;
    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;

    public TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public abstract void setPosition(@androidx.annotation.Nullable Integer position);

    public abstract void setEnabled(@androidx.annotation.Nullable Boolean enabled);

    @androidx.annotation.NonNull
    public static TabItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return (TabItemBinding) DataBindingUtil.inflate(inflater, R.layout.tab_item, null, false);
    }

}
