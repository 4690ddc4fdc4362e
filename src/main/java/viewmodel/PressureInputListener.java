package viewmodel;

import com.ralbelix.diabetes.input.PressureInputFragment;
import dd.j_2;
import app.units.ValuePicker;

/**
 * Writes the slider's value into the host model's pressure on every change.
 */
public final class PressureInputListener
        implements ValuePicker.ValueChangeListener {

    public final PressureInputFragment fragment;
    public final ValuePicker slider;

    @Override
    public final void onChange() {
        PressureInputFragment this$0 = this.fragment;
        ValuePicker slider = this.slider;
        j_2.e(this$0, "this$0");
        InputHost callback = this$0.callback;
        // An unset callback throws rather than dropping the value. A callback that is not a
        // MeasurementInputHost throws at the cast below.
        if(callback == null) {
            j_2.h("callback");
            throw null;
        }
        float f = slider.getValue();
        ((MeasurementInputHost) callback).getModel().pressure = f;
    }

    public PressureInputListener(PressureInputFragment fragment, ValuePicker valuePicker) {
        this.fragment = fragment;
        this.slider = valuePicker;
    }
}
