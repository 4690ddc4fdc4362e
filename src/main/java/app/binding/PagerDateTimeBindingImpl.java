/*
 * Binds the date-and-time pager layout to PagerBinding. The constructor maps the inflated views
 * into a 14-slot array, passes the base class the views it keeps and null for the rest, then marks
 * one dirty bit and requests a rebind. With no variables or observables, executeBindings only
 * clears that bit, after which hasPendingBindings reports false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import com.ralbelix.diabetes.R;

public final class PagerDateTimeBindingImpl extends PagerBinding {

    /**
     * Holds indices 1 to 13 in the bindings array for views found by id; index 0, not listed here,
     * holds the root ConstraintLayout.
     */
    public static final SparseIntArray ID_MAP;
    public long dirtyFlags;

    public PagerDateTimeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, ID_MAP));
    }

    private PagerDateTimeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow ID_MAP: slot 11 (data_saveBtn) becomes saveButton, slot 2 (date_id) becomes
        // dateInput and slot 9 (saved_background) becomes divider. This numbering differs from
        // PagerExtraBindingImpl's.
        super(
                bindingComponent, view,
                (ConstraintLayout) bindings[0],
                (Button) bindings[11],
                (TextInputEditText) bindings[2],
                null,
                (TextInputEditText) bindings[4],
                null,
                null,
                null,
                (ViewPager) bindings[8],
                null,
                (View) bindings[9],
                (TabLayout) bindings[7],
                null,
                null,
                null,
                null,
                null
        );
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only records that the first executeBindings pass has not run yet.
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
        // No observable is ever registered, so no change is handled.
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
        sparseIntArray.put(R.id.date_layout, 1);
        sparseIntArray.put(R.id.date_id, 2);
        sparseIntArray.put(R.id.time_layout, 3);
        sparseIntArray.put(R.id.digitalClock, 4);
        sparseIntArray.put(R.id.date_time_layout, 5);
        sparseIntArray.put(R.id.tabs_container, 6);
        sparseIntArray.put(R.id.tabs, 7);
        sparseIntArray.put(R.id.pager, 8);
        sparseIntArray.put(R.id.saved_background, 9);
        sparseIntArray.put(R.id.saved_text, 10);
        sparseIntArray.put(R.id.data_saveBtn, 11);
        sparseIntArray.put(R.id.tick, 12);
        sparseIntArray.put(R.id.bottom_guideline, 13);
    }

}
