/*
 * Lets the user enter a mg/dL value on three digit wheels. onValueChanged inflates the layout,
 * finds the wheels and attaches one listener per wheel, each of which calls changeListener. It
 * must therefore run before setValue or getValue, which use the wheel fields.
 */
package app.units;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.diabetes.R;

import java.text.NumberFormat;

import mobi.obsario.view.picker.NumberPickerView;

public final class MgdlPicker implements ValuePicker {

    public ViewGroup container;

    public LayoutInflater inflater;
    
    public NumberPickerView hundredsScroller;

    public NumberPickerView tensScroller;

    public NumberPickerView onesScroller;
    
    public ValueChangeListener changeListener;
    
    public MgdlPicker(LayoutInflater inflater, ViewGroup container) {
        this.container = container;
        this.inflater = inflater;
    }
    
    @Override
    public void onValueChanged() {
        View v = inflater.inflate(R.layout.data_unit_mgdl, null);
        // Clearing the container first means repeated calls replace the layout rather than
        // stacking copies.
        container.removeAllViews();
        this.container.addView(v);

        hundredsScroller = (NumberPickerView) container.findViewById(R.id.glucose_scroller_Xxx);
        tensScroller = (NumberPickerView) container.findViewById(R.id.glucose_scroller_xXx);
        onesScroller = (NumberPickerView) container.findViewById(R.id.glucose_scroller_xxX);
        
        // Each wheel's listener reaches back to this picker, so a change on any wheel triggers the
        // same changeListener.
        hundredsScroller.setOnValueChangedListener(new HundredsScrollerListener(this));
        tensScroller.setOnValueChangedListener(new TensScrollerListener(this));
        onesScroller.setOnValueChangedListener(new OnesScrollerListener(this));
    }
    
    @Override
    public void setValue(float value) {
        // Formats to exactly three digits with no fraction. 95.6 rounds to 96 and becomes "096",
        // giving hundreds 0, tens 9, ones 6. Values of 1000 or more lose their leading digits, so
        // 1234 becomes "234".
        NumberFormat decimalFormat = NumberFormat.getInstance();
        decimalFormat.setMaximumFractionDigits(0);
        decimalFormat.setMaximumIntegerDigits(3);
        decimalFormat.setMinimumIntegerDigits(3);
        String glucoseValue = decimalFormat.format(value);
        onesScroller.setValueAndNotify(Integer.valueOf(glucoseValue.substring(2, 3)));
        tensScroller.setValueAndNotify(Integer.valueOf(glucoseValue.substring(1, 2)));
        hundredsScroller.setValueAndNotify(Integer.valueOf(glucoseValue.substring(0, 1)));
    }

    @Override
    public float getValue() {
        // The digits are combined by place value: wheels 1, 2, 7 give 127.
        return 100 * hundredsScroller.getValue() + 10 * tensScroller.getValue() + onesScroller.getValue();
    }
    
    @Override
    public void setChangeListener(ValueChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
