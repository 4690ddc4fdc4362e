/*
 * Holds the views of one list row that shows a DeviceActivity.GlucoseItem: a check box, date, time
 * and glucose text views, all inside a ConstraintLayout. A subclass finds the views and passes
 * them to the constructor, and inflate builds an instance from the item_device_result layout.
 * setDeviceResult is abstract, so the subclass decides how the item reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.device.DeviceActivity;

public abstract class DeviceResultItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Item most recently given to setDeviceResult; the subclass reads it when it refreshes the
     * row.
     */
    public DeviceActivity.GlucoseItem mDeviceResult;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;
    @androidx.annotation.NonNull
    public final android.widget.TextView dateView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final android.widget.TextView glucoseView;
    @androidx.annotation.NonNull
    public final android.widget.TextView timeView;

    /**
     * The parameter order differs from the field order, so callers must pass views by parameter
     * position; for example, glucoseView comes before container.
     */
    public DeviceResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView dateView
        , android.widget.TextView glucoseView
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView timeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.timeView = timeView;
        this.dateView = dateView;
        this.container = container;
        this.glucoseView = glucoseView;
    }

    @androidx.annotation.NonNull
    public static DeviceResultItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (DeviceResultItemBinding) ViewDataBinding.a(inflater, R.layout.item_device_result, root, attachToRoot, i.l.g.b);
    }

    public abstract void setDeviceResult(@androidx.annotation.Nullable DeviceActivity.GlucoseItem deviceResult);
}
