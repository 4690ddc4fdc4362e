/*
 * Binds the full alternate save bar (background, text, button and tick) onto
 * SaveBarAltBaseBinding. mapBindings fills five slots from VIEW_IDS, and the private constructor
 * reorders them into the base constructor's parameters. init flags the binding dirty and requests
 * a rebind, which only clears the flags.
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

public class SaveBarAltBinding extends SaveBarAltBaseBinding {

    /**
     * Slot numbers follow this table, not the base constructor's order: background is 1, text 2,
     * button 3 and tick 4.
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
    
    public SaveBarAltBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private SaveBarAltBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes saveButton, and slots 1, 2 and 4 become the background, text and tick, as
        // VIEW_IDS assigns them.
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[0], (Button) bindings[3], (View) bindings[1], (TextView) bindings[2], (ImageView) bindings[4]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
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
