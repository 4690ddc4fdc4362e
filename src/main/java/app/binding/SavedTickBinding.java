/*
 * Binds a layout with no data expressions over five slots: the root layout in slot 0, and
 * saved_background, saved_text, data_saveBtn and tick in slots 1 to 4. Only the root and the
 * saved_background view reach SavedLayoutBaseBinding. hasPendingBindings is true from construction
 * until the first executeBindings clears the bit, and stays false after that, since onFieldChange
 * never sets one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public final class SavedTickBinding extends SavedLayoutBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        viewIndexById.put(R.id.saved_background, 1);
        viewIndexById.put(R.id.saved_text, 2);
        viewIndexById.put(R.id.data_saveBtn, 3);
        viewIndexById.put(R.id.tick, 4);
    }

    public SavedTickBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexById));
    }

    private SavedTickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ConstraintLayout) bindings[0],
            (View) bindings[1]);
        // The root is located by its tag rather than an id entry, so that tag is cleared once the
        // root is found.
        this.rootLayout.setTag(null);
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
