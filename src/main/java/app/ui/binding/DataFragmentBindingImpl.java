/*
 * Builds the data screen's binding by mapping the layout's views into a fourteen-slot array and
 * passing them, in the superclass's parameter order, to DataFragmentBinding's constructor. There
 * are no variables or observed fields, so the only pending pass is the one marked at construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

/**
 * Binds views only and evaluates no expressions, so executeBindings() just clears the dirty flags.
 */
public class DataFragmentBindingImpl extends DataFragmentBinding  {

    /**
     * Lists thirteen views found by id, in slots 1 to 13, with slot 0 as the root. For example,
     * R.id.date_layout gets slot 1, which is passed as dateLayout, and R.id.time_layout gets slot
     * 3, which is passed as timeInputLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_layout, 1);
        sViewsWithIds.put(R.id.date_id, 2);
        sViewsWithIds.put(R.id.time_layout, 3);
        sViewsWithIds.put(R.id.digitalClock, 4);
        sViewsWithIds.put(R.id.date_time_layout, 5);
        sViewsWithIds.put(R.id.tabs_container, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.saved_background, 9);
        sViewsWithIds.put(R.id.saved_text, 10);
        sViewsWithIds.put(R.id.data_saveBtn, 11);
        sViewsWithIds.put(R.id.tick, 12);
        sViewsWithIds.put(R.id.bottom_guideline, 13);
    }

    public DataFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 covers slots 0 to 13, and the null argument means no other layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private DataFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order; the fifteen
        // parameters with no mapped view receive null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , null
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , null
            , null
            , null
            , null
            , null
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , null
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , null
            , (android.widget.ImageView) bindings[12]
            , null
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            );
        this.rootLayout.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets DataBindingUtil.getBinding
        // find it from the view.
        root.setTag(R.id.dataBinding, this);
        initialize();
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

    public void initialize() {
        synchronized(this) {
            // With nothing to evaluate, this bit only makes hasPendingBindings() report true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings() return false until initialize() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
