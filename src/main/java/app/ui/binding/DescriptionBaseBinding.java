/*
 * Abstract binding for the description layout that exposes its one EditText to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public abstract class DescriptionBaseBinding extends ViewDataBinding {

    public final EditText descriptionField;

    public DescriptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText descriptionField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionField = descriptionField;
    }

    /**
     * Inflates data_description through DataBindingUtil and casts the result. This succeeds only
     * if the binding DataBindingUtil creates for that layout extends this class, as
     * DescriptionBinding does.
     */
    public static DescriptionBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return (DescriptionBaseBinding) DataBindingUtil.inflate(inflater, R.layout.data_description, root, attachToRoot);
    }

}
