/*
 * Shows a glucose value picker for the saved unit. If no unit is saved, it first opens the
 * inherited choice dialog, whose ChoiceCallback leads back to showPickerForUnit after a pick. The
 * picker goes to pickerCallback.
 */
package app.units;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public final class UnitPickerPresenter extends UnitSelectionDialog {
    
    public ViewGroup container;

    public LayoutInflater inflater;

    public PickerCallback pickerCallback;

    public UnitPickerPresenter(PickerCallback pickerCallback, FrameLayout container, LayoutInflater inflater, FragmentActivity activity) {
        super(activity);
        this.container = container;
        this.inflater = inflater;
        this.pickerCallback = pickerCallback;
    }

    /**
     * Hands null to the callback when the container or inflater is missing, or when the unit is
     * neither MGDL nor MMOL. The picker is not yet inflated, so the receiver must call
     * onValueChanged before reading or setting values.
     */
    public final void showPickerForUnit(int unit) {
        ValuePicker valuePicker = null;
        if (container != null && inflater != null) {
            switch (unit) {
                case UnitManager.MGDL:
                    valuePicker = new MgdlPicker(inflater, container);
                    break;
                case UnitManager.MMOL:
                    valuePicker = new MmolPicker(inflater, container);
                    break;
            }
        }
        if (pickerCallback != null) {
            pickerCallback.onPickerReady(valuePicker);
        }
    }

    @Override
    public final void show() {
        Integer unit = UnitManager.getSavedScrollerUnit(activity);
        if (unit == null) {
            // Must be set before super.show, because the dialog reads presenterCallback when it
            // builds its item listener.
            presenterCallback = new ChoiceCallback(this);
            super.show();
        } else {
            showPickerForUnit(unit);
        }
    }

    /** Callback given to the unit choice dialog; leads back to the presenter that opened it. */
    public static final class ChoiceCallback implements PresenterCallback {

        public final UnitPickerPresenter presenter;

        ChoiceCallback(UnitPickerPresenter presenter) {
            this.presenter = presenter;
        }
    }

}
