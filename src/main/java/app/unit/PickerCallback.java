/*
 * Receives the UnitPicker built by PickerUnitChoiceDialog.createPicker, which may be null.
 */
package app.unit;

public interface PickerCallback {
    void onPickerCreated(UnitPicker picker);
}
