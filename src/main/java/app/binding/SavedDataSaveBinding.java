/*
 * Binds a layout with no data expressions. Four ids map to slots 1 to 4 of a five-slot array, and
 * the private constructor passes only the root layout in slot 0 and the view in slot 1 to
 * SavedLayoutBaseBinding. Construction sets one pending bit and executeBindings clears it; since
 * onFieldChange always returns false, nothing sets the bit again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public final class SavedDataSaveBinding extends SavedLayoutBaseBinding {

    /**
     * Slots 3 and 4, data_saveBtn and tick, are filled by mapBindings but stay in the array only.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        viewIndexById.put(R.id.saved_background, 1);
        viewIndexById.put(R.id.saved_text, 2);
        viewIndexById.put(R.id.data_saveBtn, 3);
        viewIndexById.put(R.id.tick, 4);
    }

    public SavedDataSaveBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexById));
    }

    private SavedDataSaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (ConstraintLayout) bindings[0],
            (View) bindings[1]);
        this.rootLayout.setTag(null);
        // Storing this binding under R.id.dataBinding lets it be fetched again from the root view.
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
