/*
 * Receives the picker built by showPickerForUnit, which may be null.
 */
package app.units;

public interface PickerCallback {
    
    void onPickerReady(ValuePicker valuePicker);
    
}
