/*
 * Construction tags the root with this binding and requests a rebind; executeBindings only clears
 * the dirty flags, so hasPendingBindings is true only until that first pass runs.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

/**
 * Nothing is bound, so the dirty flags only track the first bind.
 */
public final class NumberPickerForegroundBindingImpl extends NumberPickerForegroundBinding {

    /**
     * Bit 0x1 marks the pending first bind; the -1 holds only until the constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    public NumberPickerForegroundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only the root, in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private NumberPickerForegroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding id so a lookup from the view finds
        // it.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever asks for a rebind.
        return false;
    }
}
