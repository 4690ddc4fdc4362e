/*
 * Binds a layout that holds a single EditText and has no data expressions. The public constructor
 * maps the views once. The private constructor passes the EditText to EditTextBaseBinding, stores
 * this binding on the root view and schedules one pass. mDirtyFlags starts with one pending bit,
 * which executeBindings clears, and hasPendingBindings reports whether that bit is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public final class DescriptionBinding extends EditTextBaseBinding {

    /**
     * Maps the EditText's id to slot 1 of the array that mapBindings returns; slot 0 holds the
     * root layout, which is found by its tag rather than through an entry here.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        viewIndexById.put(R.id.description_id, 1);
    }

    public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexById));
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (EditText) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
