/*
 * Base binding for R.layout.data_description that exposes its EditText; inflate builds the
 * concrete binding through DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public abstract class EditTextBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final EditText editText;

    public EditTextBaseBinding(Object component, View root, EditText widget) {
        // No observable-field slots are reserved, so nothing in this layout is watched for
        // changes.
        super(component, root, 0);
        this.editText = widget;
    }

    public static EditTextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.data_description, root, attachToRoot);
    }
}
