/*
 * Declares the binding type for the device result item layout. It holds the item's five views and
 * the DeviceItem being shown. inflate creates the concrete binding for R.layout.item_device_result
 * through DataBindingUtil, and subclasses must implement setDevice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.device.DeviceActivity;

public abstract class DeviceBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public DeviceActivity.DeviceItem mDevice;

    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout container;
    public final TextView footerView;
    public DeviceBaseBinding(Object component, View root, CheckBox widget, TextView widget1, TextView widget2, ConstraintLayout widget3, TextView widget4) {
        // The 2 reserves two observable-field slots in ViewDataBinding, which a subclass can use
        // to register observers.
        super(component, root, 2);
        this.checkBox = widget;
        this.titleView = widget1;
        this.subtitleView = widget2;
        this.container = widget3;
        this.footerView = widget4;
    }

    public static DeviceBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the binding class mapped to this layout, and the result is cast
        // to DeviceBaseBinding on return.
        return DataBindingUtil.inflate(inflater, R.layout.item_device_result, root, attachToRoot);
    }

    public abstract void setDevice(DeviceActivity.DeviceItem device);
}
