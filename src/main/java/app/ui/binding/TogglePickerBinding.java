/*
 * Binds a WeightViewModel's weight toggle to the visibility of the weight picker views.
 * setViewModel and the change callbacks OR bits into mDirtyFlags: 0x1 means the view model
 * changed, 0x2 means the toggle changed, and 0x4 means a full refresh. b() takes and clears the
 * mask, reads the toggle LiveData and registers it as local field 1, so that later changes reach
 * onChangeSettings through a(int, Object, int). It then sets visibility: when the toggle is true,
 * the pickers, labels and unit are visible and the save button is gone; when it is false, those
 * views are invisible and the save button is visible.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class TogglePickerBinding extends WeightBinding {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toggle switch is looked up by id, into slot 6; the constructor also reads slots
        // 0 to 5 and clears the tags of those views.
        sViewsWithIds.put(R.id.toggle, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TogglePickerBinding(@androidx.annotation.Nullable i.l.f_2 bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 7 covers slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 7, sViewsWithIds));
    }
    private TogglePickerBinding(i.l.f_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the view model (id 0) and the toggle LiveData (id 1).
        super(bindingComponent, root, 2
            , (mobi.obsario.view.picker.NumberPickerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (mobi.obsario.view.picker.NumberPickerView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.wholePicker.setTag(null);
        this.wholeLabel.setTag(null);
        this.fractionPicker.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        this.unitLabel.setTag(null);
        root.setTag(i.l.o.a.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because b() tests the mask 0x7, which includes it.
                mDirtyFlags = 0x4L;
        }
        e();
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

    @Override
    public void setViewModel(@androidx.annotation.Nullable app.input.WeightViewModel ViewModel) {
        // Sets 0x1 so the next b() reads the toggle from the new model; a null model leaves the
        // toggle null, and b() treats that as false.
        a(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(10);
        super.e();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.input.WeightViewModel changedViewModel = (app.input.WeightViewModel) object;
                return onChangeViewModel(fieldId);
            case 1 :
                i.p.r_2 changedWeightToggle = (i.p.r_2) object;
                return onChangeSettings(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1; any other id returns false.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles changes to the toggle LiveData registered in b(); only fieldId 0 sets 0x2.
     */
    public final boolean onChangeSettings(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void b() {
        // The flags are copied and cleared under one lock, so a change that arrives during the
        // rest of the method sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelWeightToggle = null;
        int viewModelWeightToggleGetValueViewGONEViewVISIBLE = 0;
        app.input.WeightViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelWeightToggleGetValue = null;
        int viewModelWeightToggleGetValueViewVISIBLEViewINVISIBLE = 0;

        // Any of the bits 0x1, 0x2 or 0x4 runs the whole block, because both visibility values
        // come from the one toggle value.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.weightToggle()
                    viewModelWeightToggle = viewModel.getWeightToggle();
                }
                // register the LiveData as local field 1
                m = true;
                try {
                    b(1, viewModelWeightToggle, ViewDataBinding.q);
                } finally {
                    m = false;
                }

                // A null LiveData or a null value ends up as false, so the pickers become
                // invisible and the save button visible.
                if (viewModelWeightToggle != null) {
                    // read viewModel.weightToggle().getValue()
                    viewModelWeightToggleGetValue = viewModelWeightToggle.a();
                }

                // unbox, treating null as false
                viewModelWeightToggleGetValue = ViewDataBinding.a(viewModelWeightToggleGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelWeightToggleGetValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
            // Example: true gives VISIBLE for the pickers and GONE for the save button; false
            // gives INVISIBLE and VISIBLE.
            viewModelWeightToggleGetValueViewVISIBLEViewINVISIBLE = ((viewModelWeightToggleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            viewModelWeightToggleGetValueViewGONEViewVISIBLE = ((viewModelWeightToggleGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // INVISIBLE keeps the hidden views' layout space, while GONE removes the save button's
            // space.
            this.wholePicker.setVisibility(viewModelWeightToggleGetValueViewVISIBLEViewINVISIBLE);
            this.wholeLabel.setVisibility(viewModelWeightToggleGetValueViewVISIBLEViewINVISIBLE);
            this.fractionPicker.setVisibility(viewModelWeightToggleGetValueViewVISIBLEViewINVISIBLE);
            this.saveButton.setVisibility(viewModelWeightToggleGetValueViewGONEViewVISIBLE);
            this.unitLabel.setVisibility(viewModelWeightToggleGetValueViewVISIBLEViewINVISIBLE);
        }
    }
}
