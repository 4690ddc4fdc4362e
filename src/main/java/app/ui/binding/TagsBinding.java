/*
 * Binds the tags layout and drives the action button's text from the selected flag. setSelected
 * stores the value, sets dirty bit 0x1 and requests a rebind, while init sets bit 0x2.
 * executeBindings copies and clears the flags under the lock; if either bit is set, it picks the
 * done or edit string and writes it to actionButton.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralbelix.diabetes.R;

import mobi.obsario.view.TagsPickerView;

public class TagsBinding extends TagsBaseBinding {

    /**
     * Slot 1, actionButton, has no entry in this table yet is read from bindings[1]. It is the
     * view that executeBindings writes to.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.new_tag_button, 2);
        VIEW_IDS.put(R.id.tags_view, 3);
    }
    
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    
    public TagsBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, VIEW_IDS));
    }

    // bindings holds the layout's views, indexed as in VIEW_IDS (0 is the root)
    private TagsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TagsPickerView) bindings[3]);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        init();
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
    public void setSelected(Boolean _selected) {
        this.selected = _selected;
        synchronized(this) {
            // Bit 0x1 marks selected as changed. The OR keeps init's 0x2 if that pass has not run
            // yet, for example 2 | 1 = 3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void init() {
        synchronized(this) {
            // Bit 0x2 makes the first pass set the button text even if setSelected is never
            // called.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setSelected arriving during
            // this pass sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        java.lang.String caseExpression2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox turns a null selected into false, so the button shows the edit string
                // until selected is set to true.
                androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // "done" while selected, "edit" otherwise
            caseExpression2 = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (actionButton.getResources().getString(R.string.done)) : (actionButton.getResources().getString(R.string.action_edit)));
        }
        // With flags 3 and selected true, 3 & 3 is nonzero and the text becomes the done string.
        // With flags 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.actionButton, caseExpression2);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    }
