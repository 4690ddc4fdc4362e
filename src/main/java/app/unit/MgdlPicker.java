/*
 * Glucose picker in mg/dl with three wheels, one each for the hundreds, tens and ones digit.
 * inflate() puts the mg/dl layout into the container and connects the wheels. It must run before
 * getValue or setValue, because the wheel fields are assigned only there. getValue and setValue
 * convert between the three digits and a float.
 */
package app.unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralbelix.diabetes.R;

import java.text.NumberFormat;

import mobi.obsario.view.picker.NumberPickerView;

public class MgdlPicker implements UnitPicker {
    public NumberPickerView hundredsPicker;
    public NumberPickerView tensPicker;
    public NumberPickerView onesPicker;

    @Nullable
    public ViewGroup container;
    @Nullable
    public LayoutInflater inflater;

    @Nullable
    public ValueListener listener;

    public MgdlPicker(@Nullable ViewGroup container, @Nullable LayoutInflater inflater) {
        this.container = container;
        this.inflater = inflater;
    }

    @Override
    public void setValueListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void inflate() {
        // The layout is inflated without a parent and then added after the container is cleared,
        // so switching pickers on the same container leaves only one layout.
        View view = inflater.inflate(R.layout.data_unit_mgdl, null);

        container.removeAllViews();
        container.addView(view);
        hundredsPicker = container.findViewById(R.id.glucose_scroller_Xxx);
        tensPicker = container.findViewById(R.id.glucose_scroller_xXx);
        onesPicker = container.findViewById(R.id.glucose_scroller_xxX);

        // A change on any wheel reports the whole recomputed value, not the single digit that
        // moved.
        hundredsPicker.setOnValueChangedListener(value -> {
            if (listener != null)
                listener.onValueChanged(getValue());
        });
        tensPicker.setOnValueChangedListener(value -> {
            if (listener != null)
                listener.onValueChanged(getValue());
        });
        onesPicker.setOnValueChangedListener(value -> {
            if (listener != null)
                listener.onValueChanged(getValue());
        });
    }

    @Override
    public float getValue() {
        float fValue = 0f;
        int hundreds = hundredsPicker.getValue();

        int tens = tensPicker.getValue();

        int ones = onesPicker.getValue();

        // Example: wheels 1, 2, 5 give 100 + 20 + 5 = 125.0.
        fValue += hundreds * 100;
        fValue += tens * 10;
        fValue += ones;

        return fValue;
    }

    @Override
    public void setValue(float val) {
        // The formatter rounds to a whole number and pads or cuts it to exactly three digits. For
        // example, 95.6 becomes "096" and 1250 becomes "250".
        NumberFormat nFormat = NumberFormat.getInstance();
        nFormat.setMaximumFractionDigits(0);
        nFormat.setMaximumIntegerDigits(3);
        nFormat.setMinimumIntegerDigits(3);

        String result = nFormat.format(val);

        // Characters 0, 1, 2 of the padded string are the hundreds, tens and ones; "096" sets the
        // wheels to 0, 9, 6.
        int ones = Integer.valueOf(result.substring(2, 3));
        onesPicker.setValue(ones);
        int tens = Integer.valueOf(result.substring(1, 2));
        tensPicker.setValue(tens);
        int hundreds = Integer.valueOf(result.substring(0, 1));
        hundredsPicker.setValue(hundreds);
    }
}
