/*
 * Connects the paged entry layout, with its ViewPager, TabLayout, date and time inputs and save
 * views, to the same DataFragmentBinding base that DataEntryBinding uses. mapBindings fills a
 * 15-slot array from VIEW_IDS, and the private constructor casts the slots into base fields. init
 * flags the binding dirty and requests a rebind; executeBindings then just clears the flags,
 * because nothing is bound to expressions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.diabetes.R;

public class DataPagerBinding extends DataFragmentBinding {

    /**
     * Slot 0 is the root and 14 is the highest slot here, which gives the 15 passed to
     * mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pager, 1);
        VIEW_IDS.put(R.id.extra_layout, 2);
        VIEW_IDS.put(R.id.extra_scroll, 3);
        VIEW_IDS.put(R.id.time_container, 4);
        VIEW_IDS.put(R.id.date_layout, 5);
        VIEW_IDS.put(R.id.date_id, 6);
        VIEW_IDS.put(R.id.time_layout, 7);
        VIEW_IDS.put(R.id.digitalClock, 8);
        VIEW_IDS.put(R.id.date_time_layout, 9);
        VIEW_IDS.put(R.id.tabs, 10);
        VIEW_IDS.put(R.id.data_saveBtn, 11);
        VIEW_IDS.put(R.id.saved_background, 12);
        VIEW_IDS.put(R.id.saved_text, 13);
        VIEW_IDS.put(R.id.vertical_guideline, 14);
    }
    
    public long mDirtyFlags = -1;
    
    public DataPagerBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 15, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private DataPagerBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // This layout fills a different subset of the shared base fields than DataEntryBinding
        // does. Base fields with no view here get null, so code holding the base type must allow
        // for them being null.
        super(dataBindingComponent, root, 0, null, (ConstraintLayout) bindings[0], (Button) bindings[11],
                (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (Barrier) bindings[9], null,
                (TextInputEditText) bindings[8], (ConstraintLayout) bindings[2], (ScrollView) bindings[3], null,
                null, null, (ViewPager) bindings[1], null, (View) bindings[12], (TextView) bindings[13],
                (TabLayout) bindings[10], null, null, null, (ConstraintLayout) bindings[4],
                (TextInputLayout) bindings[7], null, null, null, null, (Guideline) bindings[14], null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the 1 set by init.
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
        // Returns false because no observable fields are tracked; the 0 passed to super as the
        // local field count matches this.
        return false;
    }

}
