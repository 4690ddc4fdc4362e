/*
 * Holds the view references of the main plot screen layout and binds no variables. The constructor
 * maps ten views, hands eight of them to PlotScreenBinding by slot index and tags the root with
 * this binding. executeBindings only clears the single dirty bit set at construction. No
 * observable is ever registered, so onFieldChange always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;

public final class MainScreenBinding extends PlotScreenBinding {

    /**
     * Id-to-slot table. Each slot must match the index cast in the constructor below: for example,
     * R.id.scale is slot 7 and is passed as the scale view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings, 1);
        sViewsWithIds.put(R.id.glucose, 2);
        sViewsWithIds.put(R.id.weight, 3);
        sViewsWithIds.put(R.id.trends, 4);
        sViewsWithIds.put(R.id.loop_button_negative, 5);
        sViewsWithIds.put(R.id.loop_button_positive, 6);
        sViewsWithIds.put(R.id.scale, 7);
        sViewsWithIds.put(R.id.plot, 8);
        sViewsWithIds.put(R.id.too_little, 9);
    }

    public long mDirtyFlags = -1L;

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Chip) bindings[2]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[6]
                , (Graph) bindings[8]
                , (View) bindings[7]
                , (TextView) bindings[9]
                , (Chip) bindings[4]
                , (Chip) bindings[3]
        );
        HorizontalScrollView settings = (HorizontalScrollView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x1 is the only dirty bit, so hasPendingBindings returns true only until the
                // first executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
        return false;
    }

}
