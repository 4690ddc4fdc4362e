/*
 * Holds the view references of the compact main plot screen layout and binds no variables. The
 * constructor maps ten views and passes eight of them to PlotScreenBinding in the same parameter
 * order as the regular layout, but from different slots. executeBindings just clears the one dirty
 * bit, and onFieldChange never reports a change, because nothing is observed.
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

public final class MainScreenCompactBinding extends PlotScreenBinding {

    /**
     * Slot numbering differs from the regular screen: scale is slot 5 and the loop buttons are 6
     * and 7. The constructor's casts follow this table, not the other binding's.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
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

    public MainScreenCompactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MainScreenCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Chip) bindings[2]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[7]
                , (Graph) bindings[8]
                , (View) bindings[5]
                , (TextView) bindings[9]
                , (Chip) bindings[4]
                , (Chip) bindings[3]
        );
        HorizontalScrollView settings = (HorizontalScrollView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Single dirty bit, cleared by the first executeBindings, after which
                // hasPendingBindings returns false.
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
