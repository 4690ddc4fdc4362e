/*
 * Ties the landscape plot layout to PlotBinding without binding any data values. The constructor
 * maps ten views by id into an array and passes them to PlotBinding in that constructor's
 * parameter order. invalidateAll sets a flag, hasPendingBindings reports it, and executeBindings
 * clears it. onFieldChange ignores every change, because the local field count is 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public class LandscapePlotBindingImpl extends PlotBinding {
    /**
     * The slot numbers here differ from PlotBindingImpl's: scale is 5 and the loop buttons are 6
     * and 7. The array indices in the constructor must match this map.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings, 1);
        sViewsWithIds.put(R.id.glucose, 2);
        sViewsWithIds.put(R.id.weight, 3);
        sViewsWithIds.put(R.id.trends, 4);
        sViewsWithIds.put(R.id.scale, 5);
        sViewsWithIds.put(R.id.loop_button_negative, 6);
        sViewsWithIds.put(R.id.loop_button_positive, 7);
        sViewsWithIds.put(R.id.plot, 8);
        sViewsWithIds.put(R.id.too_little, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LandscapePlotBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size of 10 covers slot 0 for the root layout plus slots 1 to 9 from the id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private LandscapePlotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (com.ralbelix.extras.ui.plot.graph.Graph) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[3]
            );
        // Slot 0 holds the root ConstraintLayout, which is not in the id map.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only makes hasPendingBindings() report pending work until the next executeBindings().
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no fields are observed and so there is nothing to mark
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind. Clearing the flags makes hasPendingBindings() return false.
            mDirtyFlags = 0;
        }
    }
}
