/*
 * Picks the generated ViewDataBinding class for an inflated layout. getDataBinder first turns the
 * layout resource ID into a small local number through layoutIds. It then chooses among the
 * layout's variants by comparing the root view's tag string. collectDependencies returns the other
 * mappers that are consulted alongside this one. Tags must match exactly, so a layout variant
 * whose tag is not listed here throws instead of binding.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.module.binding.ModuleDataBinderMapper;
import app.picker.binding.PickerDataBinderMapper;
import app.ui.binding.ConnectionBindingImpl;
import app.ui.binding.DataEntryBinding;
import app.ui.binding.DataFragmentBindingImpl;
import app.ui.binding.DataPagerBinding;
import app.ui.binding.DescriptionBinding;
import app.ui.binding.DeviceResultItemBindingImpl;
import app.ui.binding.IconBindingImpl;
import app.ui.binding.LandscapePlotBindingImpl;
import app.ui.binding.PlotBindingImpl;
import app.ui.binding.PressureBinding;
import app.ui.binding.SaveBarAltBinding;
import app.ui.binding.SaveBarBinding;
import app.ui.binding.SavedStatusAltBinding;
import app.ui.binding.SavedStatusBinding;
import app.ui.binding.TagsBinding;
import app.ui.binding.TogglePickerBinding;

import com.ralbelix.diabetes.R;

import i.l.d;
import i.l.f_2;
import i.l.o.b.a;

import java.util.ArrayList;
import java.util.List;

public class DataBindingMapper extends d {

    /**
     * Maps layout resource IDs to local numbers 1 to 11, which the switch in getDataBinder uses.
     * The capacity of 11 equals the number of entries added below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(11);
    static {
        // The keys are resource IDs, so each value depends only on the order of these puts, not on
        // R's numbering.
        layoutIds.put(R.layout.activity_device, 1);
        layoutIds.put(R.layout.data, 2);
        layoutIds.put(R.layout.data_constraint_set1, 3);
        layoutIds.put(R.layout.data_constraint_set2, 4);
        layoutIds.put(R.layout.data_description, 5);
        layoutIds.put(R.layout.data_pressure, 6);
        layoutIds.put(R.layout.data_tags, 7);
        layoutIds.put(R.layout.data_weight, 8);
        layoutIds.put(R.layout.item_device_result, 9);
        layoutIds.put(R.layout.plot, 10);
        layoutIds.put(R.layout.tab_item, 11);
    }

    @Override
    public ViewDataBinding getDataBinder(f_2 component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, so a layout this mapper does
        // not know gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Each generated layout root carries a tag such as "layout-land/data_0". The tag's
            // folder prefix tells apart layouts that share a resource ID but come from different
            // folders.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_device_0".equals(tag)) {
                        return new ConnectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
                }
                case 2: {
                    // Example: R.layout.data maps to 2. A tag of "layout-large/data_0" gives
                    // DataEntryBinding, "layout/data_0" gives DataFragmentBindingImpl, and
                    // "layout-land/data_0" gives DataPagerBinding. Any other tag falls to the
                    // exception below.
                    if ("layout-large/data_0".equals(tag)) {
                        return new DataEntryBinding(component, view);
                    }
                    if ("layout/data_0".equals(tag)) {
                        return new DataFragmentBindingImpl(component, view);
                    }
                    if ("layout-land/data_0".equals(tag)) {
                        return new DataPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data is invalid. Received: " + tag);
                }
                case 3: {
                    // data_constraint_set1 and data_constraint_set2 each have a large and a
                    // default variant, and each variant gets its own binding class.
                    if ("layout-large/data_constraint_set1_0".equals(tag)) {
                        return new SavedStatusBinding(component, view);
                    }
                    if ("layout/data_constraint_set1_0".equals(tag)) {
                        return new SaveBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_constraint_set1 is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout-large/data_constraint_set2_0".equals(tag)) {
                        return new SavedStatusAltBinding(component, view);
                    }
                    if ("layout/data_constraint_set2_0".equals(tag)) {
                        return new SaveBarAltBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_constraint_set2 is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/data_description_0".equals(tag)) {
                        return new DescriptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_description is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/data_pressure_0".equals(tag)) {
                        return new PressureBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_pressure is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/data_tags_0".equals(tag)) {
                        return new TagsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_tags is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/data_weight_0".equals(tag)) {
                        return new TogglePickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_weight is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/item_device_result_0".equals(tag)) {
                        return new DeviceResultItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_result is invalid. Received: " + tag);
                }
                case 10: {
                    // The plot layout has a default and a landscape variant. They produce
                    // PlotBindingImpl and LandscapePlotBindingImpl respectively.
                    if ("layout/plot_0".equals(tag)) {
                        return new PlotBindingImpl(component, view);
                    }
                    if ("layout-land/plot_0".equals(tag)) {
                        return new LandscapePlotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for plot is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/tab_item_0".equals(tag)) {
                        return new IconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unmapped layouts, because every mapped case either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(f_2 component, View[] view, int layoutId) {
        // A null or empty array returns null before any lookup, so view[0] below is never read
        // from an empty array.
        if(view == null || view.length == 0) {
            return null;
        }

        // For a mapped layout this overload only requires view[0] to have a tag, throwing
        // otherwise. It returns null in every case that does not throw.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public List<d> collectDependencies() {
        // Three mappers are returned in this order: a, PickerDataBinderMapper, then
        // ModuleDataBinderMapper. They are created fresh on each call.
        List<d> result = new ArrayList<d>(3);
        result.add(new a());
        result.add(new PickerDataBinderMapper());
        result.add(new ModuleDataBinderMapper());
        return result;
    }
}
