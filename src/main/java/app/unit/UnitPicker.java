/*
 * Shared by MgdlPicker and MmolPicker; inflate() comes first, then values pass as floats.
 */
package app.unit;

public interface UnitPicker {

    interface ValueListener {
        void onValueChanged(float value);
    }

    void setValueListener(ValueListener listener);

    void inflate();
    float getValue();
    void setValue(float value);
}
