/*
 * Lets the user enter a mmol/L value with the whole part on one wheel and tenths on another.
 * onValueChanged inflates the layout and attaches both wheel listeners, so it must run before
 * setValue or getValue, which use the wheel fields.
 */
package app.units;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.diabetes.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import mobi.obsario.view.picker.NumberPickerView;

public final class MmolPicker implements ValuePicker {

    public ViewGroup container;

    public LayoutInflater inflater;
    
    public NumberPickerView highScroller;

    public NumberPickerView lowScroller;
    
    public ValueChangeListener changeListener;
    
    public MmolPicker(LayoutInflater inflater, ViewGroup container) {
        this.container = container;
        this.inflater = inflater;
    }
    
    @Override
    public void onValueChanged() {
        View v = inflater.inflate(R.layout.data_unit_mmoldl, null);
        // Clearing the container first means repeated calls replace the layout rather than
        // stacking copies.
        container.removeAllViews();
        this.container.addView(v);

        highScroller  = (NumberPickerView) container.findViewById(R.id.scroller_high);
        lowScroller = (NumberPickerView) container.findViewById(R.id.scroller_low);
        
        int high = highScroller.getValue();
        int low = lowScroller.getValue();
        
        String glucoseValue = Integer.toString(high);
        String mmolLow = Integer.toString(low);
        highScroller.setOnValueChangedListener(new MmolHighListener(this));
        lowScroller.setOnValueChangedListener(new MmolLowListener(this));
    }
    
    @Override
    public void setValue(float value) {
        // new BigDecimal(float) holds the float's exact binary value, which is then rounded
        // half-even to one decimal. 5.55f is slightly above 5.55, so it becomes 5.6. That gives
        // high 5, and the remaining 0.6 times 10 gives low 6.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(1, RoundingMode.HALF_EVEN);
        BigInteger high = bd.abs().toBigInteger();
        BigDecimal bdh = new BigDecimal(high);
        BigDecimal sub = bd.subtract(bdh);
        BigDecimal ten = new BigDecimal(10);
        sub = sub.multiply(ten.pow(1));
        BigInteger low = sub.toBigInteger();
        highScroller.setValueAndNotify(high.intValue());
        lowScroller.setValueAndNotify(low.intValue());
    }

    @Override
    public float getValue() {
        // Rebuilds the value from the wheels: high 5 and low 6 give 5.6.
        return highScroller.getValue() + lowScroller.getValue() / 10.0f;
    }
    
    @Override
    public void setChangeListener(ValueChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
