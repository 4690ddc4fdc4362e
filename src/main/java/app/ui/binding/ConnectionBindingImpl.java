/*
 * Drives the connection screen from four variables. Each setter stores its value and ORs a bit
 * into mDirtyFlags: state 0x1, connected 0x2, showDisconnect 0x4 and showConnect 0x8, with 0x10
 * marking the first pass. Changes reported through a(int, Object, int) set the state or connected
 * bit the same way. b() takes and clears the flags under the lock, derives button text, enabled
 * states and visibilities only for the dirty groups, then writes them to the views. d() reports
 * whether any bit is still pending.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.data.transfer.BleGlucoseManager;

import com.ralbelix.diabetes.R;

public class ConnectionBindingImpl extends ConnectionBinding  {

    /**
     * Only the toolbar is listed here, at index 7 of the eight-slot bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView4;

    public ConnectionBindingImpl(i.l.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 8, sViewsWithIds));
    }
    /**
     * Array slots: 0 is the root ConstraintLayout, 1 connectButton, 2 autoConnectBox, 3
     * deviceList, 4 the ImageView, 5 disconnectButton, 6 progressBar and 7 toolbar. The 2 passed
     * up is the number of local fields handled in a(int, Object, int).
     */
    private ConnectionBindingImpl(i.l.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.connectButton.setTag(null);
        this.disconnectButton.setTag(null);
        this.deviceList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.autoConnectBox.setTag(null);
        root.setTag(i.l.o.a.dataBinding, this);
        // This runs after the field initializer and replaces the all-ones mDirtyFlags with 0x10,
        // so the first b() evaluates every group.
        initialize();
    }

    @Override
    public void setState(i.l.k_2<BleGlucoseManager.ConnectionState> state) {
        a(0, state);
        // The field is assigned before the bit is set under the lock, so a b() that takes bit 0x1
        // also sees the new holder.
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        a(1);
        super.e();
    }
    @Override
    public void setShowDisconnect(Boolean showDisconnect) {
        this.showDisconnect = showDisconnect;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        a(3);
        super.e();
    }
    @Override
    public void setShowConnect(Boolean showConnect) {
        this.showConnect = showConnect;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        a(7);
        super.e();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        e();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the state holder and 1 the connected holder, matching setState and
        // setConnected. A change counts only when fieldId is 0; otherwise nothing is marked and
        // false is returned.
        switch (localFieldId) {
            case 0 :
                i.l.k_2 changedState = (i.l.k_2) object;
                return onStateChanged(fieldId);
            case 1 :
                i.l.j_2 changedConnected = (i.l.j_2) object;
                return onConnectedChanged(fieldId);
        }
        return false;
    }
    public final boolean onStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onConnectedChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setConnected(i.l.j_2 connected) {
        a(1, connected);
        this.connected = connected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        a(9);
        super.e();
    }

    @Override
    public void b() {
        // Flags are copied and cleared in one synchronized step, so a setter that runs during this
        // pass re-marks its bit for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDisconnect = this.showDisconnect;
        i.l.k_2<BleGlucoseManager.ConnectionState> state = this.state;
        i.l.j_2 connected = this.connected;
        java.lang.Boolean showConnect = this.showConnect;

        int autoConnectBoxVisibility = 0;
        int mboundView4Visibility = 0;
        BleGlucoseManager.ConnectionState stateValue = null;
        boolean stateDisconnected = false;
        boolean connectButtonEnabled = false;
        boolean connectedValue = false;
        boolean controlsEnabled = false;
        int disconnectButtonVisibility = 0;
        java.lang.String connectedOrConnectingText = null;
        boolean stateConnecting = false;
        boolean progressVisible = true;
        int progressBarVisibility = 0;
        java.lang.String connectButtonText = null;

        // Mask 0x14 is showDisconnect or the first pass. When showDisconnect is true,
        // autoConnectBox is shown and mboundView4 is INVISIBLE; when false, the two swap. Bits
        // from 0x20 up only record which branch was taken, in the local copy.
        if ((dirtyFlags & 0x14L) != 0) {
            boolean showDisconnectValue = ViewDataBinding.a(showDisconnect);
            if((dirtyFlags & 0x14L) != 0) {
                if(showDisconnectValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }

                autoConnectBoxVisibility = ((showDisconnectValue) ? (View.VISIBLE) : (View.INVISIBLE));
                mboundView4Visibility = ((showDisconnectValue) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Mask 0x11 is state or the first pass. A null holder leaves stateValue null, which counts
        // as neither DISCONNECTED nor CONNECTING, so the connect button stays enabled. Bit 0x4000
        // marks DISCONNECTED and 0x2000 any other state.
        if ((dirtyFlags & 0x11L) != 0) {
                if (state != null) {
                    stateValue = (BleGlucoseManager.ConnectionState) state.d;
                }

                stateDisconnected = stateValue == BleGlucoseManager.ConnectionState.DISCONNECTED;
                connectButtonEnabled = stateValue != BleGlucoseManager.ConnectionState.CONNECTING;

                if((dirtyFlags & 0x11L) != 0) {
                    if(stateDisconnected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        // Mask 0x13 adds connected, and a null connected holder reads as false. Bit 0x1000 marks
        // connected and 0x800 not connected; disconnectButton, deviceList and autoConnectBox are
        // enabled only while not connected.
        if ((dirtyFlags & 0x13L) != 0) {
                if (connected != null) {
                    connectedValue = connected.d;
                }

                if((dirtyFlags & 0x13L) != 0) {
                    if(connectedValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                if ((dirtyFlags & 0x12L) != 0) {
                    controlsEnabled = !connectedValue;
                }
        }
        // Mask 0x18 is showConnect or the first pass, and it drives disconnectButton's visibility:
        // VISIBLE when true, INVISIBLE otherwise.
        if ((dirtyFlags & 0x18L) != 0) {
                boolean showConnectValue = ViewDataBinding.a(showConnect);
            if((dirtyFlags & 0x18L) != 0) {
                if(showConnectValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                disconnectButtonVisibility = ((showConnectValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Runs when the state is not DISCONNECTED (0x2000) or connected is false (0x800).
        // stateValue is read again because the 0x11 block is skipped when only connected changed.
        // For a state other than DISCONNECTED, the text is the disconnect string when CONNECTED
        // and the connecting string otherwise. stateConnecting needs both connected false and
        // state CONNECTING.
        if ((dirtyFlags & 0x2800L) != 0) {
                if (state != null) {
                    stateValue = (BleGlucoseManager.ConnectionState) state.d;
                }
            if ((dirtyFlags & 0x2000L) != 0) {
                boolean stateConnected = stateValue == BleGlucoseManager.ConnectionState.CONNECTED;
                if((dirtyFlags & 0x2000L) != 0) {
                    if(stateConnected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                Resources resources = connectButton.getResources();
                connectedOrConnectingText = resources.getString(stateConnected ? R.string.disconnect : R.string.connecting);
            }
                stateConnecting = (dirtyFlags & 0x800L) != 0 && stateValue == BleGlucoseManager.ConnectionState.CONNECTING;
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // the progress bar shows while connected or while a connection is being made
                if (!connectedValue) {
                    progressVisible = stateConnecting;
                }
            if((dirtyFlags & 0x13L) != 0) {
                if(progressVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // GONE rather than INVISIBLE, so the bar takes no space when hidden. For example,
                // connected false with state CONNECTING gives VISIBLE, while connected false with
                // state CONNECTED gives GONE.
                progressBarVisibility = ((progressVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // DISCONNECTED shows the connect string; CONNECTED gives the disconnect string,
                // and CONNECTING or a null state gives the connecting string.
                connectButtonText = stateDisconnected ? connectButton.getResources().getString(R.string.connect) : connectedOrConnectingText;
        }

        // Views are written only for dirty groups, so untouched views keep whatever the previous
        // pass set.
        if ((dirtyFlags & 0x11L) != 0) {
            this.connectButton.setEnabled(connectButtonEnabled);
            h.a.a.b.a.a(this.connectButton, connectButtonText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.disconnectButton.setEnabled(controlsEnabled);
            this.deviceList.setEnabled(controlsEnabled);
            this.autoConnectBox.setEnabled(controlsEnabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.disconnectButton.setVisibility(disconnectButtonVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.autoConnectBox.setVisibility(autoConnectBoxVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
