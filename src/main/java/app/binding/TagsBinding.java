/*
 * Switches the first button's label between edit and done according to the editing flag.
 * setEditing stores the flag, sets dirty bit 0x1 and schedules a pass. executeBindings copies and
 * clears mDirtyFlags, resolves the string from the button's resources and sets it. Bit 0x2 is set
 * at construction, so the first pass labels the button even if setEditing is never called.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.TagsPickerView;

public final class TagsBinding extends TagsBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        // Slot 1 is not listed: firstButton is found by its tag, while the new-tag button and the
        // tag picker are found by id.
        viewIndexById.put(R.id.new_tag_button, 2);
        viewIndexById.put(R.id.tags_view, 3);
    }

    public TagsBinding(DataBindingComponent bindingComponent, View root) {
        // views are looked up once and handed to the constructor below
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexById));
    }

    private TagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (Button) bindings[1],
            (Button) bindings[2],
            (TagsPickerView) bindings[3]);
        this.firstButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean editing = mEditing;
        String buttonText = null;
        // The 0x3 mask covers the editing bit and the construction bit.
        long editingDirty = dirtyFlags & 0x3L;

        if (editingDirty != 0) {
            boolean editingValue;
            // A null flag counts as not editing, so the button shows action_edit until
            // setEditing(true) is called.
            if (editing == null) {
                editingValue = false;
            } else {
                editingValue = editing;
            }
            if (editingDirty != 0) {
                dirtyFlags |= editingValue ? 0x8L : 0x4L;
            }
            // editing ? done : action_edit
            Resources resources;
            int textId;
            if (editingValue) {
                resources = this.firstButton.getResources();
                textId = R.string.done;
            } else {
                resources = this.firstButton.getResources();
                textId = R.string.action_edit;
            }
            buttonText = resources.getString(textId);
        }
        // This uses the same mask as the block above, so whenever this runs, buttonText has just
        // been resolved from resources.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, buttonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setEditing(Boolean editing) {
        this.mEditing = editing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's property listeners of the change, then schedules executeBindings
        // to relabel the button.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
