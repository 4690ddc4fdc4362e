/*
 * Binds the measurement entry screen. A static id table places twenty views in slots 1 to 20 of
 * the array from mapBindings, and the private constructor passes a selection of them to
 * PagerBinding's constructor, with null in two positions. Nothing in the layout is bound to data.
 * mDirtyFlags therefore only carries the single construction bit until executeBindings clears it,
 * and onFieldChange never asks for a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class MeasurementEntryBinding extends PagerBinding {

    /**
     * Slot numbers here must match the indices cast in the private constructor; for example,
     * R.id.data_saveBtn maps to 16, which is read as the Button. Swapping two entries would hand a
     * view to the wrong parameter or fail the cast.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        viewIndexById.put(com.ralbelix.diabetes.R.id.date_layout, 1);
        viewIndexById.put(com.ralbelix.diabetes.R.id.date_id, 2);
        viewIndexById.put(com.ralbelix.diabetes.R.id.time_layout, 3);
        viewIndexById.put(com.ralbelix.diabetes.R.id.digitalClock, 4);
        viewIndexById.put(com.ralbelix.diabetes.R.id.top_buttons, 5);
        viewIndexById.put(com.ralbelix.diabetes.R.id.pressure_input, 6);
        viewIndexById.put(com.ralbelix.diabetes.R.id.weight_input, 7);
        viewIndexById.put(com.ralbelix.diabetes.R.id.description_input, 8);
        viewIndexById.put(com.ralbelix.diabetes.R.id.tags_input, 9);
        viewIndexById.put(com.ralbelix.diabetes.R.id.horizontal_divider, 10);
        viewIndexById.put(com.ralbelix.diabetes.R.id.vertical_divider, 11);
        viewIndexById.put(com.ralbelix.diabetes.R.id.vertical_button, 12);
        viewIndexById.put(com.ralbelix.diabetes.R.id.horizontal_button, 13);
        viewIndexById.put(com.ralbelix.diabetes.R.id.saved_background, 14);
        viewIndexById.put(com.ralbelix.diabetes.R.id.saved_text, 15);
        viewIndexById.put(com.ralbelix.diabetes.R.id.data_saveBtn, 16);
        viewIndexById.put(com.ralbelix.diabetes.R.id.tick, 17);
        viewIndexById.put(com.ralbelix.diabetes.R.id.horizontal_guideline, 18);
        viewIndexById.put(com.ralbelix.diabetes.R.id.vertical_guideline, 19);
        viewIndexById.put(com.ralbelix.diabetes.R.id.values_guideline, 20);
    }

    /**
     * The array has 21 slots: slot 0 for the root layout, which has no id entry, and slots 1 to 20
     * from viewIndexById.
     */
    public MeasurementEntryBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIndexById));
    }

    private MeasurementEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 5, 15, 17 and 20 are located but not passed on, and the two null arguments
        // leave those superclass parameters without a view.
        super(bindingComponent, root,
            (ConstraintLayout) bindings[0],
            (Button) bindings[16],
            (TextInputEditText) bindings[2],
            (FrameLayout) bindings[8],
            (TextInputEditText) bindings[4],
            (ImageView) bindings[13],
            (View) bindings[10],
            (Guideline) bindings[18],
            null,
            (FrameLayout) bindings[6],
            (View) bindings[14],
            null,
            (FrameLayout) bindings[9],
            (ImageView) bindings[12],
            (View) bindings[11],
            (Guideline) bindings[19],
            (FrameLayout) bindings[7]);
        this.rootLayout.setTag(null);
        root.setTag(com.ralbelix.diabetes.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only resets the flags because there are no expressions
        // to evaluate.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
