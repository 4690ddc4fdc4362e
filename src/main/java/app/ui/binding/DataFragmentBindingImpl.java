package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

/**
 * Binds views only and evaluates no expressions, so b() just clears the dirty flags.
 */
public class DataFragmentBindingImpl extends DataFragmentBinding  {

    /**
     * View id to index in bindings; rootLayout at index 0 has no entry here.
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

    public DataFragmentBindingImpl(i.l.f_2 bindingComponent, View root) {
        // 14 slots, indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 14, sViewsWithIds));
    }
    private DataFragmentBindingImpl(i.l.f_2 bindingComponent, View root, Object[] bindings) {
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
        root.setTag(i.l.o.a.dataBinding, this);
        initialize();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void initialize() {
        synchronized(this) {
            // With nothing to evaluate, this bit only makes d() report true until b() clears it.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void b() {
        // Clearing the flags makes d() return false until initialize() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
