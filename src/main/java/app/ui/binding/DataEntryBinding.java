/*
 * Connects the data-entry layout's views to the DataFragmentBinding base. The public constructor
 * has mapBindings fill a 21-slot array using VIEW_IDS, and the private constructor casts those
 * slots into the base class's view fields. init then marks the binding dirty and calls
 * requestRebind. No expressions are bound in this layout, so executeBindings only zeroes
 * mDirtyFlags and onFieldChange ignores every change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.diabetes.R;

public class DataEntryBinding extends DataFragmentBinding {

    /**
     * Slot number for each view id. Slot 0 is the root, and the highest slot here is 20, which is
     * why mapBindings is asked for 21 slots.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.date_layout, 1);
        VIEW_IDS.put(R.id.date_id, 2);
        VIEW_IDS.put(R.id.time_layout, 3);
        VIEW_IDS.put(R.id.digitalClock, 4);
        VIEW_IDS.put(R.id.top_buttons, 5);
        VIEW_IDS.put(R.id.pressure_input, 6);
        VIEW_IDS.put(R.id.weight_input, 7);
        VIEW_IDS.put(R.id.description_input, 8);
        VIEW_IDS.put(R.id.tags_input, 9);
        VIEW_IDS.put(R.id.horizontal_divider, 10);
        VIEW_IDS.put(R.id.vertical_divider, 11);
        VIEW_IDS.put(R.id.vertical_button, 12);
        VIEW_IDS.put(R.id.horizontal_button, 13);
        VIEW_IDS.put(R.id.saved_background, 14);
        VIEW_IDS.put(R.id.saved_text, 15);
        VIEW_IDS.put(R.id.data_saveBtn, 16);
        VIEW_IDS.put(R.id.tick, 17);
        VIEW_IDS.put(R.id.horizontal_guideline, 18);
        VIEW_IDS.put(R.id.vertical_guideline, 19);
        VIEW_IDS.put(R.id.values_guideline, 20);
    }
    
    /**
     * Starts as -1, with every bit set, so hasPendingBindings answers true from construction until
     * the first executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1;
    
    public DataEntryBinding(DataBindingComponent dataBindingComponent, View root) {
        // If VIEW_IDS changes, this slot count and the indices read in the private constructor
        // must change with it.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 21, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private DataEntryBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Base parameters for views this layout lacks get null. Each cast must match the view type
        // at that slot, or construction fails with ClassCastException.
        super(dataBindingComponent, root, 0, null, (ConstraintLayout) bindings[0], (Button) bindings[16],
                (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], null, (FrameLayout) bindings[8],
                (TextInputEditText) bindings[4], null, null, (ImageView) bindings[13], (View) bindings[10],
                (Guideline) bindings[18], null, (FrameLayout) bindings[6], (View) bindings[14],
                (TextView) bindings[15], null, null, (FrameLayout) bindings[9], (ImageView) bindings[17], null,
                (TextInputLayout) bindings[3], (Barrier) bindings[5], (Guideline) bindings[20],
                (ImageView) bindings[12], (View) bindings[11], (Guideline) bindings[19], (FrameLayout) bindings[7]);
        this.rootLayout.setTag(null);
        // Keeps this binding on the root view under the dataBinding key, so it can be found again
        // from the view alone.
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
        // Queues a later executeBindings pass. init is called last in the constructor, so every
        // view field is already set when this runs.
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
