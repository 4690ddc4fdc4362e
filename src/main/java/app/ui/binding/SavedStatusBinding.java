/*
 * Binds a status-only variant of the save bar onto SaveBarBaseBinding. It maps the root,
 * background and text into three slots and passes null for saveButton and tickIcon. init marks the
 * binding dirty and requests a rebind; with nothing bound to expressions, executeBindings just
 * zeroes mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class SavedStatusBinding extends SaveBarBaseBinding {

    /**
     * Slot 0 is the root, so these two entries mean three slots are mapped.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.saved_background, 1);
        VIEW_IDS.put(R.id.saved_text, 2);
    }
    
    public long mDirtyFlags = -1;
    
    public SavedStatusBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private SavedStatusBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The final base fields saveButton and tickIcon are left null here, so shared code using
        // SaveBarBaseBinding must not assume they exist.
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[0], null, (View) bindings[1], (TextView) bindings[2], null);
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
