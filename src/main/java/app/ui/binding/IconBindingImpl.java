/*
 * Binds a FrameLayout holding two ImageViews, icon and icon1. enabled picks which of the two is
 * shown, and position is applied to both as an image resource. Each setter marks its bit (enabled
 * 0x1, position 0x2) and requests a rebind. executeBindings then updates only the views whose bit,
 * or the first-pass bit, it took.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class IconBindingImpl extends TabItemBinding  {

    // views
    public final FrameLayout mboundView0;
    /**
     * icon1 is declared here, while icon comes from TabItemBinding.
     */
    public final ImageView icon1;

    public IconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is no id table; the three slots are 0 for the FrameLayout root, 1 for icon1 and 2
        // for icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private IconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon1 = (android.widget.ImageView) bindings[1];
        this.icon1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        initialize();
    }

    @Override
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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

    /**
     * 0x4 is the first-pass bit. It lies in both masks used by executeBindings(), 0x5 = 0x1|0x4 and 0x6 =
     * 0x2|0x4, so the first pass sets both visibility and image.
     */
    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock first, so a setter that runs mid-pass
        // re-marks its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.mEnabled;
        java.lang.Integer position = this.mPosition;

        int icon1Visibility = 0;
        int iconVisibility = 0;
        int androidJavaLangIntegerPosition = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxEnabled = false;

        // safeUnbox turns a null enabled into false, so by default icon is shown and icon1 is
        // GONE; enabled true reverses that. Bits 0x8 to 0x40 only record the branch taken, in the
        // local copy.
        if ((dirtyFlags & 0x5L) != 0) {
            androidDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                icon1Visibility = ((androidDatabindingViewDataBindingSafeUnboxEnabled) ? (View.VISIBLE) : (View.GONE));
                iconVisibility = ((!androidDatabindingViewDataBindingSafeUnboxEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // A null position leaves the value at 0. position is passed to setImageResource unchanged,
        // so it carries a drawable resource id rather than an index.
        if ((dirtyFlags & 0x6L) != 0) {
                if (position != null) {
                    androidJavaLangIntegerPosition = position;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.icon1.setVisibility(icon1Visibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setImageResource(androidJavaLangIntegerPosition);
            this.icon1.setImageResource(androidJavaLangIntegerPosition);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
