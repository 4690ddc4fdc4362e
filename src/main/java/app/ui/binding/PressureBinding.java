/*
 * Concrete pressure binding whose root is a NumberPickerCoordinatorLayout rather than a plain
 * layout. Slot 0 becomes numberPickers, and slot 1 is the FrameLayout passed to the base class.
 * After construction, init flags the binding dirty and requests a rebind; with nothing bound to
 * expressions, executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.picker.NumberPickerCoordinatorLayout;

public class PressureBinding extends PressureBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.scrollers_container, 1);
    }
    
    public long mDirtyFlags = -1;
    /**
     * Root view of the layout, read from slot 0 and cast to NumberPickerCoordinatorLayout. A root
     * of any other type would make the cast fail.
     */
    public final NumberPickerCoordinatorLayout numberPickers;

    
    public PressureBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private PressureBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.numberPickers = (NumberPickerCoordinatorLayout) bindings[0];
        // Clears the root's plain tag; the binding itself is stored under the dataBinding key on
        // the next line.
        this.numberPickers.setTag(null);
        root.setTag(R.id.dataBinding, this);
        init();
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

    public void init() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
