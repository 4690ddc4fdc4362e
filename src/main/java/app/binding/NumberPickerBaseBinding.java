/*
 * Base binding for R.layout.data_weight. It holds two number pickers, two labels, a button and a
 * switch, plus the WeightViewModel whose state drives them. inflate creates the concrete binding
 * through DataBindingUtil, and setViewModel is left to subclasses, which decide how the model is
 * observed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.picker.NumberPickerView;

import viewmodel.WeightViewModel;

public abstract class NumberPickerBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public WeightViewModel mViewModel;

    public final NumberPickerView firstPicker;
    public final TextView firstLabel;
    public final NumberPickerView secondPicker;
    public final Button actionButton;
    public final Switch toggleSwitch;
    public final TextView statusLabel;
    public NumberPickerBaseBinding(Object component, View root, NumberPickerView widget, TextView widget1, NumberPickerView widget2, Button widget3, Switch widget4, TextView widget5) {
        // Two observable slots are reserved: NumberPickerBinding uses slot 0 for the view model
        // and slot 1 for the model's weightToggle LiveData.
        super(component, root, 2);
        this.firstPicker = widget;
        this.firstLabel = widget1;
        this.secondPicker = widget2;
        this.actionButton = widget3;
        this.toggleSwitch = widget4;
        this.statusLabel = widget5;
    }

    public static NumberPickerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.data_weight, root, attachToRoot);
    }

    public abstract void setViewModel(WeightViewModel viewModel);
}
