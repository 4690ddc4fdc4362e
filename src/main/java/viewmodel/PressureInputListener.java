package viewmodel;

import com.ralbelix.diabetes.input.PressureInputFragment;
import app.units.ValuePicker;

/**
 * Writes the slider's value into the host presenter's glucose value on every change.
 */
public final class PressureInputListener
        implements ValuePicker.ValueChangeListener {

    public final PressureInputFragment fragment;
    public final ValuePicker slider;

    @Override
    public final void onChange() {
        // A callback that is not an InputHost throws at the cast below.
        InputHost callback = (InputHost) fragment.callback;
        float f = slider.getValue();
        callback.getPresenter().valueA = f;
    }

    public PressureInputListener(PressureInputFragment fragment, ValuePicker valuePicker) {
        this.fragment = fragment;
        this.slider = valuePicker;
    }
}
