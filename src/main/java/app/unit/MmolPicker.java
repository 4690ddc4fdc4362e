/*
 * Glucose picker in mmol/l with two wheels: highPicker holds the whole part and lowPicker a single
 * tenths digit. As in MgdlPicker, inflate() must run first to assign the wheels and wire them to
 * the ValueListener. getValue joins the two wheels into one float, and setValue splits a float
 * back into them.
 */
package app.unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralbelix.diabetes.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import mobi.obsario.view.picker.NumberPickerView;

public class MmolPicker implements UnitPicker {
    public NumberPickerView highPicker;
    public NumberPickerView lowPicker;

    @Nullable
    public ViewGroup container;
    @Nullable
    public LayoutInflater inflater;

    @Nullable
    public ValueListener listener;

    public MmolPicker(@Nullable ViewGroup container, @Nullable LayoutInflater inflater) {
        this.container = container;
        this.inflater = inflater;
    }

    @Override
    public void setValueListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void inflate() {
        View view = inflater.inflate(R.layout.data_unit_mmoldl, null);

        container.removeAllViews();
        container.addView(view);
        highPicker = container.findViewById(R.id.scroller_high);
        lowPicker = container.findViewById(R.id.scroller_low);

        String high = Integer.toString(highPicker.getValue());
        String low = Integer.toString(lowPicker.getValue());

        // Either wheel reports the combined value from getValue.
        highPicker.setOnValueChangedListener(value -> {
            if (listener != null)
                listener.onValueChanged(getValue());
        });
        lowPicker.setOnValueChangedListener(value -> {
            if (listener != null)
                listener.onValueChanged(getValue());
        });
    }

    @Override
    public float getValue() {
        float h = highPicker.getValue();
        float l = lowPicker.getValue();

        // Float division keeps the fraction: wheels 5 and 6 give 5 + 6/10 = 5.6.
        return h + (l / 10);
    }

    @Override
    public void setValue(float val) {
        // new BigDecimal(float) keeps the float's exact binary value, so it is rounded to one
        // decimal first; 5.6f (5.5999999…) becomes 5.6.
        BigDecimal bdVal = new BigDecimal(val).setScale(1, RoundingMode.HALF_EVEN);
        BigInteger integral = bdVal.abs().toBigInteger();
        // The tenths digit is (5.6 − 5) × 10 = 6.0, truncated to 6.
        BigInteger decimal = bdVal.subtract(
                new BigDecimal(integral)
        ).multiply(
                new BigDecimal(10).pow(1)
        ).toBigInteger();

        highPicker.setValue(integral.intValue());
        lowPicker.setValue(decimal.intValue());
    }
}
