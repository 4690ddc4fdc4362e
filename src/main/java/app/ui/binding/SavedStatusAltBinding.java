/*
 * Binds a status-only variant of the alternate save bar. It maps just the root, background and
 * text into three slots and passes null for the base class's saveButton and tickIcon. As in the
 * other bindings, init flags the binding dirty and requests a rebind, and executeBindings only
 * clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class SavedStatusAltBinding extends SaveBarAltBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.saved_background, 1);
        VIEW_IDS.put(R.id.saved_text, 2);
    }
    
    public long mDirtyFlags = -1;
    
    public SavedStatusAltBinding(DataBindingComponent dataBindingComponent, View root) {
        // Three slots: the root in 0, the background in 1 and the text in 2.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private SavedStatusAltBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Because the base fields are final, these nulls leave saveButton and tickIcon null for
        // the life of this binding.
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
