/*
 * Binds a layout whose root is a NumberPickerCoordinatorLayout; its FrameLayout with id
 * scrollers_container goes to FrameLayoutBaseBinding. Nothing is bound to data. The constructor
 * sets one pending bit and schedules a pass, executeBindings clears the bit, and onFieldChange
 * never sets another.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.picker.NumberPickerCoordinatorLayout;

public final class ScrollersBinding extends FrameLayoutBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        viewIndexById.put(R.id.scrollers_container, 1);
    }

    public ScrollersBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexById));
    }

    private ScrollersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 is cast to NumberPickerCoordinatorLayout only to clear its tag and
        // is not kept as a field.
        super(bindingComponent, root,
            (FrameLayout) bindings[1]);
        ((NumberPickerCoordinatorLayout) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
