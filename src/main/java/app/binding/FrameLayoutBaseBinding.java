/*
 * Base binding for R.layout.data_pressure that exposes one FrameLayout; inflate creates the
 * concrete binding through DataBindingUtil, and attachToRoot decides whether the inflated view is
 * added to root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public abstract class FrameLayoutBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final FrameLayout frameLayout;

    public FrameLayoutBaseBinding(Object component, View root, FrameLayout widget) {
        // No observable-field slots are reserved, so nothing in this layout is watched for
        // changes.
        super(component, root, 0);
        this.frameLayout = widget;
    }

    public static FrameLayoutBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.data_pressure, root, attachToRoot);
    }
}
