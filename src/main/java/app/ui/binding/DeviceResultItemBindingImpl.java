/*
 * Keeps a row's check box in step with a GlucoseItem through a bitmask of pending work.
 * setDeviceResult and the two change callbacks OR bits into mDirtyFlags, and d() reports whether
 * any bit is set. b() takes the mask and clears it under the lock, re-reads isChecked and
 * isEnabled from the item, and updates only the check box properties that the set bits cover. Bit
 * 0x1 means isChecked changed, 0x2 means isEnabled changed, 0x4 means a new item, and 0x8 means
 * refresh everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.device.DeviceActivity;

public class DeviceResultItemBindingImpl extends DeviceResultItemBinding {
    /**
     * Maps the time, date and glucose view ids to slots 2, 3 and 4 of the bindings array; the
     * container (slot 0) and check box (slot 1) are not in this map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.glucose, 4);
    }
    // listeners
    // inverse binding listener for the check box's checked state
    public i.l.h_2 checkBoxCheckedAttrChanged = new i.l.h_2() {};
    /**
     * The starting value -1 never reaches b(), because invalidateAll in the constructor overwrites
     * it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public DeviceResultItemBindingImpl(@androidx.annotation.Nullable i.l.f_2 bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 5, sViewsWithIds));
    }
    private DeviceResultItemBindingImpl(i.l.f_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observed values routed in a(int, Object, int):
        // isChecked as id 0 and isEnabled as id 1.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.container.setTag(null);
        root.setTag(i.l.o.a.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x8 is inside both the 0xd and 0xe masks
                // that b() tests, so it triggers every update.
                mDirtyFlags = 0x8L;
        }
        e();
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

    @Override
    public void setDeviceResult(@androidx.annotation.Nullable DeviceActivity.GlucoseItem DeviceResult) {
        this.mDeviceResult = DeviceResult;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        a(2);
        super.e();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                i.l.j_2 changedIsChecked = (i.l.j_2) object;
                return onChangeDeviceResultIsChecked(fieldId);
            case 1 :
                i.l.j_2 changedIsEnabled = (i.l.j_2) object;
                return onChangeDeviceResultIsEnabled(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the checked state dirty; any other id returns false, and the row is not
     * refreshed.
     */
    public final boolean onChangeDeviceResultIsChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDeviceResultIsEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void b() {
        // The flags are copied and cleared inside one lock, so a change that arrives while the
        // rest of this method runs sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        i.l.j_2 deviceResultIsEnabled = null;
        boolean deviceResultIsEnabledGetValue = false;
        DeviceActivity.GlucoseItem deviceResult = mDeviceResult;
        i.l.j_2 deviceResultIsChecked = null;
        boolean deviceResultIsCheckedGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. For example, setDeviceResult alone leaves 0x4, which matches
            // both 0xd and 0xe, so both blocks run.
            if ((dirtyFlags & 0xdL) != 0) {



                    // With a null item, or a null observable, the value stays false and the box
                    // ends up unchecked.
                    if (deviceResult != null) {
                        // read deviceResult.isChecked
                        deviceResultIsChecked = deviceResult.isChecked;
                    }
                    a(0, deviceResultIsChecked);


                    if (deviceResultIsChecked != null) {
                        // read deviceResult.isChecked.get()
                        deviceResultIsCheckedGetValue = deviceResultIsChecked.d;
                    }
            }
            // 0xe is 0x2|0x4|0x8: the enabled state is re-read when it changes, when a new item
            // arrives, or on a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (deviceResult != null) {
                        // read deviceResult.isEnabled
                        deviceResultIsEnabled = deviceResult.isEnabled;
                    }
                    a(1, deviceResultIsEnabled);


                    if (deviceResultIsEnabled != null) {
                        // read deviceResult.isEnabled.get()
                        deviceResultIsEnabledGetValue = deviceResultIsEnabled.d;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setChecked is called only when the shown state differs from the item's value.
            if (this.checkBox.isChecked() != deviceResultIsCheckedGetValue) {
                this.checkBox.setChecked(deviceResultIsCheckedGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.checkBox.setEnabled(deviceResultIsEnabledGetValue);
        }
        // The listener is wired only on a full refresh (0x8), not when the item changes; a null
        // listener field clears any existing listener.
        if ((dirtyFlags & 0x8L) != 0) {
            i.l.h_2 checkedAttrChanged = this.checkBoxCheckedAttrChanged;
            if (checkedAttrChanged == null) {
                this.checkBox.setOnCheckedChangeListener(null);
            } else {
                this.checkBox.setOnCheckedChangeListener(new i.l.n.a(null, checkedAttrChanged));
            }
        }
    }
}
