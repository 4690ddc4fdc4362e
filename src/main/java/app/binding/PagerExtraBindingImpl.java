/*
 * Binds the pager-with-extras layout to PagerBinding in the same way as the date-and-time variant,
 * but from a 15-slot array numbered by its own ID_MAP. Views it keeps go into the base fields and
 * the rest are passed as null, and one dirty bit is set so a rebind is requested at construction.
 * executeBindings has nothing to compute and only clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import com.ralbelix.diabetes.R;

public final class PagerExtraBindingImpl extends PagerBinding {

    /**
     * Holds indices 1 to 14 for views found by id; index 0 is the root ConstraintLayout. The pager
     * is slot 1 here but slot 8 in the date-and-time map, so slot numbers cannot be carried
     * between the two.
     */
    public static final SparseIntArray ID_MAP;


    public long dirtyFlags;

    public PagerExtraBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, ID_MAP));
    }

    private PagerExtraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Kept slots are 11 for saveButton, 6 for dateInput, 8 for timeInput, 1 for pager, 12 for
        // divider, 10 for tabs and 14 for verticalGuideline, which the date-and-time layout passes
        // as null.
        super(
                bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (Button) bindings[11],
                (TextInputEditText) bindings[6],
                null,
                (TextInputEditText) bindings[8],
                null,
                null,
                null,
                (ViewPager) bindings[1],
                null,
                (View) bindings[12],
                (TabLayout) bindings[10],
                null,
                null,
                null,
                (Guideline) bindings[14],
                null
        );
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every change reports false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.pager, 1);
        sparseIntArray.put(R.id.extra_layout, 2);
        sparseIntArray.put(R.id.extra_scroll, 3);
        sparseIntArray.put(R.id.time_container, 4);
        sparseIntArray.put(R.id.date_layout, 5);
        sparseIntArray.put(R.id.date_id, 6);
        sparseIntArray.put(R.id.time_layout, 7);
        sparseIntArray.put(R.id.digitalClock, 8);
        sparseIntArray.put(R.id.date_time_layout, 9);
        sparseIntArray.put(R.id.tabs, 10);
        sparseIntArray.put(R.id.data_saveBtn, 11);
        sparseIntArray.put(R.id.saved_background, 12);
        sparseIntArray.put(R.id.saved_text, 13);
        sparseIntArray.put(R.id.vertical_guideline, 14);
    }
}
