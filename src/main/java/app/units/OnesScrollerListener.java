/*
 * Passes a change on the ones wheel of an MgdlPicker to the picker's change listener, if one is
 * set. The getValue result is discarded, so the listener must read the picker itself.
 */
package app.units;

import mobi.obsario.view.picker.NumberPickerView;

public final class OnesScrollerListener implements NumberPickerView.OnValueChangedListener {
    
    public final MgdlPicker picker;
    
    public OnesScrollerListener(MgdlPicker picker) {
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
