/*
 * Drives the device screen's buttons, list, checkbox, status icon and progress bar from a
 * connection state, a loading flag, a connected flag and a show-disconnect flag. Each setter, and
 * each change reported for the two observables, ORs a bit into dirtyFlags, and the setters also
 * request a rebind. executeBindings then takes and clears those bits under a lock, derives values
 * for each marked group and writes only the views in those groups.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;


import com.ralbelix.diabetes.R;

import app.device.listeners.DeviceRecordsPresenter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DevicesBindingImpl extends DevicesBinding {
    /**
     * Maps view ids to indices in the bindings array for views located by id; the static block
     * fills it, and mapBindings reads it during construction.
     */
    public static final SparseIntArray ID_MAP;

    // Bits: 1 state, 2 loading, 4 connected, 8 showDisconnect, 16 rebind all
    public long dirtyFlags;

    public final ImageView statusIcon;


    public DevicesBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ID_MAP));
    }

    private DevicesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
                bindingComponent, view,
                (Button) bindings[1],
                (Button) bindings[5],
                (RecyclerView) bindings[3],
                (MaterialProgressBar) bindings[6],
                (CheckBox) bindings[2],
                (Toolbar) bindings[7]
        );
        this.dirtyFlags = -1;
        this.connectButton.setTag(null);
        this.disconnectButton.setTag(null);
        this.deviceList.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusIcon = (ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.progressBar.setTag(null);
        this.checkBox.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets it be looked up again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        // Bit 16 is part of every mask tested in executeBindings, so the first pass after
        // requestRebind writes every view, whichever variables were set.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    private boolean onChangeState(ObservableField state, int fieldId) {
        // Only field id 0, the whole-object change, marks state dirty; any other property id
        // returns false, so the change is not treated as handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: slot 0 is state, slot 1 is loading, and
        // any other slot returns false.
        if (localFieldId == 0) {
            return onChangeState((ObservableField) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeLoading((ObservableBoolean) object, fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean connected = this.connected;
        ObservableField<DeviceRecordsPresenter.ConnectionState> state = this.state;
        ObservableBoolean loading = this.loading;
        Boolean showDisconnect = this.showDisconnect;

        int checkBoxVisibility;
        int statusIconVisibility;
        // Mask 0x14 is connected or rebind-all. A null connected counts as false, so the checkbox
        // gets 4 (invisible) and the status icon gets 0 (visible); connected true swaps the two.
        if ((dirty & 0x14L) != 0L) {
            boolean isConnected = connected != null && connected;
            if (isConnected) {
                dirty |= 0x40L | 0x10000L;
            } else {
                dirty |= 0x20L | 0x8000L;
            }
            checkBoxVisibility = isConnected ? 0 : 4;
            statusIconVisibility = isConnected ? 4 : 0;
        } else {
            statusIconVisibility = 0;
            checkBoxVisibility = 0;
        }

        DeviceRecordsPresenter.ConnectionState currentState;
        boolean isDisconnected;
        boolean connectEnabled;
        // Mask 0x11 is state or rebind-all. connectEnabled is false only for CONNECTING, so a null
        // state leaves the button enabled; bit 0x2000 marks any state other than DISCONNECTED and
        // is read further down.
        if ((dirty & 0x11L) != 0L) {
            currentState = state != null ? state.get() : null;
            isDisconnected = currentState == DeviceRecordsPresenter.ConnectionState.DISCONNECTED;
            connectEnabled = currentState != DeviceRecordsPresenter.ConnectionState.CONNECTING;
            dirty |= isDisconnected ? 0x4000L : 0x2000L;
        } else {
            currentState = null;
            connectEnabled = false;
            isDisconnected = false;
        }

        boolean isLoading;
        boolean controlsEnabled;
        if ((dirty & 0x13L) != 0L) {
            isLoading = loading != null && loading.get();
            dirty |= isLoading ? 0x1000L : 0x800L;
            // The disconnect button, list and checkbox are enabled only while not loading; bit
            // 0x800 marks the not-loading case for the progress logic below.
            controlsEnabled = (dirty & 0x12L) != 0L && !isLoading;
        } else {
            isLoading = false;
            controlsEnabled = false;
        }

        int disconnectVisibility;
        if ((dirty & 0x18L) != 0L) {
            boolean show = showDisconnect != null && showDisconnect;
            dirty |= show ? 0x40000L : 0x20000L;
            disconnectVisibility = show ? 0 : 4;
        } else {
            disconnectVisibility = 0;
        }

        String stateText;
        boolean isConnecting;
        // Runs when the state is not DISCONNECTED or loading is off. For example, CONNECTED gives
        // the disconnect string, while CONNECTING or a null state gives the connecting string.
        if ((dirty & 0x2800L) != 0L) {
            if (state != null) {
                currentState = state.get();
            }
            if ((dirty & 0x2000L) != 0L) {
                boolean isConnected = currentState == DeviceRecordsPresenter.ConnectionState.CONNECTED;
                dirty |= isConnected ? 0x100L : 0x80L;
                stateText = this.connectButton.getResources()
                        .getString(isConnected ? R.string.disconnect : R.string.connecting);
            } else {
                stateText = null;
            }
            // Connecting counts only while not loading, since bit 0x800 is set only on that path;
            // otherwise the loading flag alone drives the progress bar.
            isConnecting = (dirty & 0x800L) != 0L && currentState == DeviceRecordsPresenter.ConnectionState.CONNECTING;
        } else {
            stateText = null;
            isConnecting = false;
        }

        int progressVisibility;
        if ((dirty & 0x13L) != 0L) {
            // Progress shows (0) when loading or connecting and is gone (8) otherwise; mask 0x13
            // includes the state bit because isConnecting depends on it.
            boolean showProgress = isLoading || isConnecting;
            dirty |= showProgress ? 0x400L : 0x200L;
            progressVisibility = showProgress ? 0 : 8;
        } else {
            progressVisibility = 0;
        }

        String connectText = null;
        if ((dirty & 0x11L) != 0L) {
            if (isDisconnected) {
                connectText = this.connectButton.getResources().getString(R.string.connect);
            } else {
                connectText = stateText;
            }
        }
        // Each view is written only when a bit of its group is dirty, so a setShowDisconnect call
        // changes the disconnect button's visibility and nothing else.
        if ((dirty & 0x11L) != 0L) {
            this.connectButton.setEnabled(connectEnabled);
            TextViewBindingAdapter.setText(this.connectButton, connectText);
        }
        if ((dirty & 0x12L) != 0L) {
            this.disconnectButton.setEnabled(controlsEnabled);
            this.deviceList.setEnabled(controlsEnabled);
            this.checkBox.setEnabled(controlsEnabled);
        }
        if ((dirty & 0x18L) != 0L) {
            this.disconnectButton.setVisibility(disconnectVisibility);
        }
        if ((dirty & 0x14L) != 0L) {
            this.statusIcon.setVisibility(statusIconVisibility);
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((dirty & 0x13L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void setState(ObservableField<DeviceRecordsPresenter.ConnectionState> state) {
        // Registering in slot 0 makes that slot listen to the new holder in place of the old one,
        // so later set calls on it reach onChangeState.
        updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }


    @Override
    public final void setShowDisconnect(Boolean showDisconnect) {
        // A plain Boolean with no registration, so only another call to this setter updates the
        // disconnect button.
        this.showDisconnect = showDisconnect;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setConnected(Boolean connected) {
        this.connected = connected;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setLoading(ObservableBoolean loading) {
        updateRegistration(1, loading);
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 7);
    }
}
