/*
 * Shows either the weight pickers or the action button, depending on the WeightViewModel's
 * weightToggle value. setViewModel registers an observer on the model in slot 0 and marks it
 * dirty. executeBindings then reads weightToggle, observes that LiveData in slot 1 and sets the
 * visibility of five views. onFieldChange turns a change in either observed object into a dirty
 * bit, so the next pass repeats that work. The mDirtyFlags bits are 0x1 for a replaced or changed
 * model, 0x2 for a changed toggle value and 0x4 for the first pass after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.picker.NumberPickerView;

import viewmodel.WeightViewModel;

public final class NumberPickerBinding extends NumberPickerBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        // Only the switch is found by id, in slot 6; the root in slot 0 and the views in slots 1
        // to 5 are located through their tags.
        viewIndexById.put(R.id.toggle, 6);
    }

    public NumberPickerBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexById));
    }

    private NumberPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (NumberPickerView) bindings[1],
            (TextView) bindings[2],
            (NumberPickerView) bindings[3],
            (Button) bindings[4],
            (Switch) bindings[6],
            (TextView) bindings[5]);
        // Views found by tag have their tags cleared once located; the switch, found by id, is
        // left untouched.
        this.firstPicker.setTag(null);
        this.firstLabel.setTag(null);
        this.secondPicker.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.statusLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 is the construction bit inside the 0x7 mask, so the first executeBindings
                // applies visibilities even before any model is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WeightViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelWeightToggle((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WeightViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty; a change reported under any other field id returns
        // false and triggers no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelWeightToggle(LiveData ViewModelWeightToggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(WeightViewModel ViewModel) {
        // Moves the slot 0 observer to the new model and drops the old one; with null nothing is
        // observed, and executeBindings then treats the toggle as false.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeightViewModel ViewModel = mViewModel;
        boolean ViewModelWeightToggleValue = false;
        LiveData ViewModelWeightToggle = null;
        java.lang.Boolean ViewModelWeightToggleGet = null;
        int ViewModelVisibility = 0;
        int ViewModelVisibilityInverse = 0;

        // Any of the three bits leads here, so every change re-reads the whole chain from model to
        // toggle value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.weightToggle
                    ViewModelWeightToggle = ViewModel.getWeightToggle();
                }
                // Re-registers slot 1 on the current LiveData, so a new model's toggle replaces
                // the old observer; with a null model nothing is observed in slot 1.
                updateLiveDataRegistration(1, ViewModelWeightToggle);


                if (ViewModelWeightToggle != null) {
                    // read ViewModel.weightToggle.getValue()
                    ViewModelWeightToggleGet = (java.lang.Boolean) ViewModelWeightToggle.getValue();
                }
                // A missing model, a missing LiveData or a null value all leave the toggle false.
                if (ViewModelWeightToggleGet != null) {
                    ViewModelWeightToggleValue = ViewModelWeightToggleGet;
                }
                if((dirtyFlags & 0x7L) != 0) {
                    // These bits only record the chosen branch in the local copy; mDirtyFlags has
                    // already been reset.
                    if(ViewModelWeightToggleValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                // read ViewModel.weightToggle.getValue() ? View.VISIBLE : View.INVISIBLE
                ViewModelVisibility = ((ViewModelWeightToggleValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read ViewModel.weightToggle.getValue() ? View.GONE : View.VISIBLE
                ViewModelVisibilityInverse = ((ViewModelWeightToggleValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a true toggle makes both pickers, the first label and the status label VISIBLE
        // and the action button GONE; a false or null toggle makes those four INVISIBLE, keeping
        // their space, and the button VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
                this.firstPicker.setVisibility(ViewModelVisibility);
                this.firstLabel.setVisibility(ViewModelVisibility);
                this.secondPicker.setVisibility(ViewModelVisibility);
                this.actionButton.setVisibility(ViewModelVisibilityInverse);
                this.statusLabel.setVisibility(ViewModelVisibility);
        }
    }
}
