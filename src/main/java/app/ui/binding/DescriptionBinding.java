/*
 * Concrete description binding. mapBindings fills two slots: the EditText goes to the base class
 * and the root ConstraintLayout is kept in rootLayout. init then marks the binding dirty before
 * requesting a rebind, which only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class DescriptionBinding extends DescriptionBaseBinding {

    /**
     * The EditText takes slot 1 and slot 0 holds the root, so two slots are mapped.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.description_id, 1);
    }
    
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    
    public DescriptionBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 2, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private DescriptionBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (EditText) bindings[1]);
        // Must be assigned before the setTag call below uses it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // The value 1 keeps hasPendingBindings true until the queued executeBindings resets it
            // to 0.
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
