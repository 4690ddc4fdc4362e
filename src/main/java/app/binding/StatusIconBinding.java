/*
 * Abstract base for status icon bindings. It holds the boxed enabled flag and icon resource,
 * either of which may be null, plus the main icon view; subclasses implement both setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusIconBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public Boolean enabled;
    public Integer iconRes;
    public final ImageView icon;

    static {
        DEFAULT_VALUE = 0;
    }

    public StatusIconBinding(Object bindingComponent, View root, ImageView icon) {
        super(bindingComponent, root, 0);
        this.icon = icon;
    }

    public abstract void setIconRes(Integer iconRes);

    public abstract void setEnabled(Boolean enabled);

}
