/*
 * Binds a layout with no data expressions. Two ids map to slots 1 and 2, and the private
 * constructor passes the root layout from slot 0 and the view from slot 1 to
 * SavedLayoutBaseBinding. The single pending bit set at construction is cleared by the first
 * executeBindings. After that hasPendingBindings stays false, because onFieldChange never marks
 * anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public final class SavedBackgroundBinding extends SavedLayoutBaseBinding {

    /**
     * Slot 2, R.id.saved_text, is located by mapBindings but not handed to the base class.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        viewIndexById.put(R.id.saved_background, 1);
        viewIndexById.put(R.id.saved_text, 2);
    }

    public SavedBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexById));
    }

    private SavedBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ConstraintLayout) bindings[0],
            (View) bindings[1]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which has nothing to evaluate and only clears the pending
        // bit.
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
