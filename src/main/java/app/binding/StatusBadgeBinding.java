/*
 * Binds a status badge made of a primary and a secondary icon inside a frame, driven by the
 * enabled flag and icon resource held in StatusIconBinding. The setters store a value, mark a
 * dirty bit and schedule a rebind. executeBindings then applies only the changed parts: enabled
 * picks which of the two icons is shown, and iconRes sets the same image on both.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public final class StatusBadgeBinding extends StatusIconBinding {

    public long mDirtyFlags = -1L;
    public final FrameLayout container;
    public final ImageView secondaryIcon;

    public StatusBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // With no id table, all three views come from the layout's binding tags, which the
        // constructor clears once the views are taken.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private StatusBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2]
        );
        this.icon.setTag(null);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.secondaryIcon = ((ImageView) bindings[1]);
        this.secondaryIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x4 marks the first bind and belongs to both masks used below, 0x5 for
                // enabled and 0x6 for iconRes, so the first pass sets visibility and images.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        java.lang.Integer iconRes = this.iconRes;
        int iconResValue = 0;
        int iconVisibility;
        int secondaryIconVisibility;
        boolean enabled_1 = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // read boolean unbox enabled
                if (enabled == null) {
                    // A null enabled counts as false, so the primary icon shows and the secondary
                    // one is hidden.
                    enabled_1 = false;
                } else {
                    enabled_1 = enabled;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(enabled_1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // the primary icon is hidden while enabled, the secondary one only shows then
                iconVisibility = enabled_1 ? View.GONE : View.VISIBLE;
                secondaryIconVisibility = enabled_1 ? View.VISIBLE : View.GONE;
        } else {
                // Placeholders only. Visibility is applied below under the same 0x5 mask, so these
                // values never reach a view.
                iconVisibility = 0;
                secondaryIconVisibility = 0;
        }
        if ((dirtyFlags & 0x6L) != 0 && iconRes != null) {
            // A null iconRes leaves the value at 0, which is still passed to setImageResource on
            // both icons.
            iconResValue = iconRes;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.secondaryIcon.setVisibility(secondaryIconVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setImageResource(iconResValue);
            this.secondaryIcon.setImageResource(iconResValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIconRes(Integer IconRes) {
        this.iconRes = IconRes;
        synchronized(this) {
            // For example, calling setIconRes alone sets bit 0x2, so the next bind updates both
            // images and leaves visibility as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
