// Stand-in for the data-binding mapper generated in the nRF Toolbox module (no.nordicsemi.android.nrftoolbox)
// that the app was built with; no registry here serves that module. None of its layouts is in the app, so
// it binds none.
package no.nordicsemi.android.nrftoolbox;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
