/*
 * Passes a change on the hundreds wheel of an MgdlPicker to the picker's change listener, and does
 * nothing when none is set. The value from getValue is discarded, so onChange must read the picker
 * itself.
 */
package app.units;

import mobi.obsario.view.picker.NumberPickerView;

public final class HundredsScrollerListener implements NumberPickerView.OnValueChangedListener {
    
    public final MgdlPicker picker;
    
    public HundredsScrollerListener(MgdlPicker picker) {
        this.picker = picker;
    }
    
    @Override
    public void onValueChanged() {
        MgdlPicker pr = picker;
        ValuePicker.ValueChangeListener listener = pr.changeListener;
        if (listener != null) {
            pr.getValue();
            listener.onChange();
        }
    }
}
