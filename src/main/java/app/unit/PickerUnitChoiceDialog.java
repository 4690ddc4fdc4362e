/*
 * Builds the glucose picker for the saved unit, and asks the user first when no unit is saved.
 * With a stored unit, showUnitChoice calls createPicker directly. Otherwise it sets a
 * SelectionCallback and shows the base unit dialog, whose click handler saves the unit and then
 * calls createPicker. The resulting picker, possibly null, is handed to pickerCallback.
 */
package app.unit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import common.dialog.ChoiceDialog;

public class PickerUnitChoiceDialog extends UnitChoiceDialog implements ChoiceDialog {

    @Nullable
    public LayoutInflater inflater;
    @Nullable
    public ViewGroup container;

    public PickerCallback pickerCallback;

    public PickerUnitChoiceDialog(PickerCallback callback, @Nullable ViewGroup container,
                                  @Nullable LayoutInflater inflater, Activity context) {
        super(context);
        this.container = container;
        this.inflater = inflater;
        pickerCallback = callback;
    }

    @Override
    public void showUnitChoice() {
        Integer unit = UnitManager.loadScrollerUnit(activity);

        // null means SCROLLER_UNIT has never been saved.
        if (unit == null) {
            // the unit chosen in the dialog comes back here to build the picker
            listener = new SelectionCallback() {
                @Override
                public void onUnitSelected(int chosenUnit) {
                    createPicker(chosenUnit);
                }
            };

            // listener must be set before this call, because the base method copies this.listener
            // into the click handler when it builds the dialog.
            super.showUnitChoice();
        } else {
            createPicker(unit);
        }
    }


    /** Create picker with correct unit */
    public final void createPicker(int unit) {
        UnitPicker picker = null;

        // Without a container or inflater, or for an unknown unit, picker stays null and is still
        // passed to the callback.
        if (container != null && inflater != null)
            switch (unit) {
                case UnitManager.SCROLLER_UNIT_MGDL:
                    picker = new MgdlPicker(container, inflater);
                    break;
                case UnitManager.SCROLLER_UNIT_MMOL:
                    picker = new MmolPicker(container, inflater);
                    break;
            }

        if (pickerCallback != null)
            pickerCallback.onPickerCreated(picker);
    }
}
