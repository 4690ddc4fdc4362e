/*
 * Passes a change on the tenths wheel of an MmolPicker to the picker's change listener, if one is
 * set. The getValue result is discarded, so the listener must read the picker itself.
 */
package app.units;

import mobi.obsario.view.picker.NumberPickerView;

public final class MmolLowListener implements NumberPickerView.OnValueChangedListener {
    
    public final MmolPicker picker;
    
    public MmolLowListener(MmolPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChanged() {
        MmolPicker pr = picker;
        ValuePicker.ValueChangeListener listener = pr.changeListener;
        if (listener != null) {
            pr.getValue();
            listener.onChange();
        }
    }
}
