/*
 * Binds one device row, a check box plus time, date and glucose text views, to the row's
 * DeviceItem. setDevice stores the item and marks a dirty bit. executeBindings takes and clears
 * all bits under the lock, reads device.checked and device.enabled, registers for their changes
 * and pushes both values to the box. Later changes in either observable return through
 * onFieldChange, which sets only that property's bit. User clicks flow back into device.checked
 * through the inverse listener installed on the first bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.device.DeviceActivity;

public final class GlucoseItemBinding extends DeviceBaseBinding {

    /**
     * Slot indexes for views found by id. The constructor casts the same slots, so the table and
     * the casts must change together: for example, R.id.time is slot 2, which is passed as the
     * time view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.glucose, 4);
    }

    public InverseBindingListener mListenerDeviceCheckedAndroid = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the box's check state back to device.checked.
            DeviceActivity.DeviceItem device = mDevice;
            // With no device, or a device whose checked field is null, the user's toggle is not
            // stored anywhere.
            if (device != null && device.checked != null) {
                device.checked.set(checkBox.isChecked());
            }
        }
    };
    /**
     * Dirty bits: 0x1 means device.checked fired, 0x2 means device.enabled fired, 0x4 means a new
     * device was set and 0x8 means first bind.
     */
    public long mDirtyFlags = -1L;

    public GlucoseItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private GlucoseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the first-bind bit is set, but masks 0xd and 0xe both include it, so the first
            // executeBindings sets every checkbox property.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceChecked = false;
        DeviceActivity.DeviceItem device = mDevice;
        ObservableBoolean checked = null;
        boolean deviceEnabled = false;
        ObservableBoolean enabled = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd selects the checked property. It is re-read when its observable fired (0x1),
            // when the device was replaced (0x4) or on first bind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (device != null) {
                        // read device.checked
                        checked = device.checked;
                    }
                    // Registration slot 0 moves the listener to the current observable, and
                    // passing null drops the old one, so a replaced device stops driving this row.
                    // Changes then arrive in onFieldChange with id 0.
                    updateRegistration(0, checked);


                    // With no device, deviceChecked stays false, so the box is cleared; in the
                    // same case the enabled block below disables it.
                    if (checked != null) {
                        // read device.checked.get()
                        deviceChecked = checked.get();
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (device != null) {
                        // read device.enabled
                        enabled = device.enabled;
                    }
                    updateRegistration(1, enabled);


                    if (enabled != null) {
                        // read device.enabled.get()
                        deviceEnabled = enabled.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButton button = this.checkBox;
            // Calling setChecked only on a difference keeps it from firing the change listener,
            // which would write the same value back into device.checked.
            if (button.isChecked() != deviceChecked) {
                button.setChecked(deviceChecked);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.checkBox.setEnabled(deviceEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs once, on the first-bind bit, so every later check change calls
            // mListenerDeviceCheckedAndroid.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, mListenerDeviceCheckedAndroid);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match those passed to updateRegistration for checked and enabled. Any other
        // id changes nothing.
        switch (localFieldId) {
            case 0 :
                return localFieldChecked((ObservableBoolean) object, fieldId);
            case 1 :
                return localFieldEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean localFieldChecked(ObservableBoolean Checked, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true makes the data binding runtime schedule a
        // rebind, which re-reads just the checked value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean localFieldEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setDevice(DeviceActivity.DeviceItem Device) {
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a flag value of 0x4 alone runs both blocks and
            // re-registers both observables of the new item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

}
