/*
 * Declares the views and the four bindable variables of a device-connection screen, and leaves the
 * setters and the view updates to a concrete subclass. The constructor stores views that were
 * already inflated and mapped, while the variables stay null until their setters run. state and
 * loading are observable holders that can report later changes, whereas showDisconnect and
 * connected are plain values whose changes are seen only through their setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.listeners.DeviceRecordsPresenter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class DevicesBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final Button connectButton;
    public final Button disconnectButton;
    public final RecyclerView deviceList;
    public final MaterialProgressBar progressBar;
    public final CheckBox checkBox;

    public ObservableField<DeviceRecordsPresenter.ConnectionState> state;

    public Boolean showDisconnect;

    public Boolean connected;

    public ObservableBoolean loading;

    public DevicesBinding(Object bindingComponent, View view, Button connectButton, Button disconnectButton,
                          RecyclerView deviceList, MaterialProgressBar progressBar,
                          CheckBox checkBox, Toolbar toolbar) {
        // The count 2 is the number of observable slots the base class tracks; the subclass
        // registers state in slot 0 and loading in slot 1.
        super(bindingComponent, view, 2);
        this.connectButton = connectButton;
        this.disconnectButton = disconnectButton;
        this.deviceList = deviceList;
        this.progressBar = progressBar;
        this.checkBox = checkBox;
        this.toolbar = toolbar;
    }

    public abstract void setConnected(Boolean connected);

    public abstract void setLoading(ObservableBoolean loading);

    public abstract void setShowDisconnect(Boolean showDisconnect);

    public abstract void setState(ObservableField<DeviceRecordsPresenter.ConnectionState> state);
}
