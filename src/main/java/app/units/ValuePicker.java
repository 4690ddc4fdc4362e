/*
 * Common interface of the mg/dL and mmol/L pickers: onValueChanged builds the view, after which
 * setValue and getValue exchange the value as a float.
 */
package app.units;

public interface ValuePicker {
    
    void onValueChanged();
    
    void setValue(float value);
    
    float getValue();
    
    void setChangeListener(ValueChangeListener changeListener);
    
    public interface ValueChangeListener {
        
        void onChange();
        
    }
    
}
