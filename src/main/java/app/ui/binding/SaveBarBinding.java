/*
 * Binds the full save bar (background, text, button and tick) onto SaveBarBaseBinding. mapBindings
 * fills five slots from VIEW_IDS, and the private constructor passes them to the base in its
 * parameter order. init marks the binding dirty and calls requestRebind; executeBindings only
 * resets the flags, because no expressions are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class SaveBarBinding extends SaveBarBaseBinding {

    /**
     * Four views plus the root in slot 0 give the 5 slots requested from mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.saved_background, 1);
        VIEW_IDS.put(R.id.saved_text, 2);
        VIEW_IDS.put(R.id.data_saveBtn, 3);
        VIEW_IDS.put(R.id.tick, 4);
    }
    
    public long mDirtyFlags = -1;
    
    public SaveBarBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private SaveBarBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The base order is root, button, background, text, tick, so the slots are read as 0, 3,
        // 1, 2, 4.
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[0], (Button) bindings[3], (View) bindings[1], (TextView) bindings[2], (ImageView) bindings[4]);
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
            // Setting 1 before requestRebind keeps hasPendingBindings true until the queued pass
            // runs.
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
