/*
 * Abstract binding for the pressure layout that exposes its scrollersContainer FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public abstract class PressureBaseBinding extends ViewDataBinding {

    public final FrameLayout scrollersContainer;

    public PressureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout scrollersContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollersContainer = scrollersContainer;
    }

    /**
     * Inflates data_pressure through DataBindingUtil and casts the result. The binding created for
     * that layout must extend this class, or the cast throws.
     */
    public static PressureBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return (PressureBaseBinding) DataBindingUtil.inflate(inflater, R.layout.data_pressure, root, attachToRoot);
    }

}
