/*
 * Declares the connection screen's binding: six views handed in by the subclass constructor, plus
 * four bindable variables (state, connected, showConnect and showDisconnect).
 * ConnectionBindingImpl implements their setters by storing each value and marking it dirty for
 * the next view update.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.data.transfer.BleGlucoseManager;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ConnectionBinding extends ViewDataBinding {
    public final Button connectButton;
    public final Button disconnectButton;
    public final RecyclerView deviceList;
    public final MaterialProgressBar progressBar;
    public final CheckBox autoConnectBox;
    public final Toolbar toolbar;
    public i.l.k_2<BleGlucoseManager.ConnectionState> state;
    public i.l.j_2 connected;
    public Boolean showConnect;
    public Boolean showDisconnect;
    /**
     * Views are stored as given and never reassigned; _localFieldCount goes straight to
     * ViewDataBinding, and ConnectionBindingImpl passes 2 for state and connected.
     */
    public ConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button connectButton, Button disconnectButton, RecyclerView deviceList, MaterialProgressBar progressBar, CheckBox autoConnectBox, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectButton = connectButton;
        this.disconnectButton = disconnectButton;
        this.deviceList = deviceList;
        this.progressBar = progressBar;
        this.autoConnectBox = autoConnectBox;
        this.toolbar = toolbar;
    }

    public abstract void setState(i.l.k_2<BleGlucoseManager.ConnectionState> state);
    public abstract void setShowDisconnect(Boolean showDisconnect);
    public abstract void setConnected(i.l.j_2 connected);
    public abstract void setShowConnect(Boolean showConnect);
}
