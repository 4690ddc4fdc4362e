/*
 * Abstract binding for the weight layout. It holds the layout's two number pickers, labels, unit
 * switch and save button, plus a WeightViewModel that subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.input.WeightViewModel;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.picker.NumberPickerView;

public abstract class WeightBinding extends ViewDataBinding {

    public final TextView unitLabel;

    public final NumberPickerView fractionPicker;

    public final NumberPickerView wholePicker;

    public final TextView wholeLabel;

    public final Switch unitSwitch;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public WeightViewModel viewModel;

    public final Button saveButton;

    /**
     * Parameters arrive in a different order from the fields above; each one is stored in its
     * matching field.
     */
    public WeightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPickerView wholePicker
        , TextView wholeLabel
        , NumberPickerView fractionPicker
        , Button saveButton
        , Switch unitSwitch
        , TextView unitLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unitLabel = unitLabel;
        this.fractionPicker = fractionPicker;
        this.wholePicker = wholePicker;
        this.wholeLabel = wholeLabel;
        this.unitSwitch = unitSwitch;
        this.saveButton = saveButton;
    }

    public static WeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Inflates data_weight through inflateInternal and casts the result, so the binding
		// created for that layout must extend this class.
		return (WeightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.data_weight, root, attachToRoot, i.l.g.b);
    }

    public abstract void setViewModel(WeightViewModel viewModel);

}
