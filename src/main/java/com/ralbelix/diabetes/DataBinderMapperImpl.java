/*
 * Resolves an inflated layout's root view to its generated binding object for the data binding
 * framework. A layout resource id is first translated through layoutIds into a small local index.
 * The root view's tag, which names the resource-qualifier folder and the layout, then selects
 * which binding class to build, so one layout id can yield different bindings for the default,
 * large and landscape variants. collectDependencies supplies the mappers of three other modules,
 * which the framework can consult for layouts this mapper does not know. A layout id missing from
 * the table gives null rather than an exception.
 */
package com.ralbelix.diabetes;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DevicesBindingImpl;
import app.binding.DescriptionBinding;
import app.binding.GlucoseItemBinding;
import app.binding.MainScreenBinding;
import app.binding.MainScreenCompactBinding;
import app.binding.MeasurementEntryBinding;
import app.binding.NumberPickerBinding;
import app.binding.PagerDateTimeBindingImpl;
import app.binding.PagerExtraBindingImpl;
import app.binding.SavedBackgroundBinding;
import app.binding.SavedDataSaveBinding;
import app.binding.SavedTextBinding;
import app.binding.SavedTickBinding;
import app.binding.ScrollersBinding;
import app.binding.StatusBadgeBinding;
import app.binding.TagsBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // maps layout resource ids to the local binding index used below
    public static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        // Index 0 is never assigned, because SparseIntArray.get returns 0 for a missing key; both
        // getDataBinder methods rely on this and treat an index of 0 as an unknown layout.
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
    public final
    List<DataBinderMapper> collectDependencies() {
        // The list holds exactly the three mappers added below, in the order they are added, which
        // matches the initial capacity of 3.
        List<DataBinderMapper> mappers = new ArrayList<>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.ralbelix.extras.DataBinderMapperImpl());
        mappers.add(new no.nordicsemi.android.nrftoolbox.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.plot maps to 10 and is handled by case 10, while any id outside
        // the table maps to 0 and falls straight through to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag tells which variant of the layout was inflated; without one the binding
            // class cannot be chosen, so the method throws instead of guessing.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Within each case the tag must equal one of the listed variant strings exactly; any
            // other tag raises IllegalArgumentException naming the layout and the tag received.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_device_0".equals(tag)) {
                        return new DevicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
                }
                case 2: {
                    // The data layout has three variants, large screens, the default folder and
                    // landscape, and each builds a different binding class.
                    if ("layout-large/data_0".equals(tag)) {
                        return new MeasurementEntryBinding(component, view);
                    } else if("layout/data_0".equals(tag)) {
                        return new PagerDateTimeBindingImpl(component, view);
                    } else if("layout-land/data_0".equals(tag)) {
                        return new PagerExtraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data is invalid. Received: " + tag);
                }
                case 3: {
                    // data_constraint_set1 and data_constraint_set2 each have a large-screen
                    // variant and a default variant, and each variant gets its own binding.
                    if ("layout-large/data_constraint_set1_0".equals(tag)) {
                        return new SavedTextBinding(component, view);
                    } else if("layout/data_constraint_set1_0".equals(tag)) {
                        return new SavedDataSaveBinding(component, view);
                    }

                    throw new IllegalArgumentException("The tag for data_constraint_set1 is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout-large/data_constraint_set2_0".equals(tag)) {
                        return new SavedBackgroundBinding(component, view);
                    } else if("layout/data_constraint_set2_0".equals(tag)) {
                        return new SavedTickBinding(component, view);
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
                        return new ScrollersBinding(component, view);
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
                        return new NumberPickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_weight is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/item_device_result_0".equals(tag)) {
                        return new GlucoseItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_result is invalid. Received: " + tag);
                }
                case 10: {
                    // Plot has a default variant and a landscape variant; for instance, a tag of
                    // layout-land/plot_0 produces MainScreenCompactBinding.
                    if ("layout/plot_0".equals(tag)) {
                        return new MainScreenBinding(component, view);
                    }
                    if ("layout-land/plot_0".equals(tag)) {
                        return new MainScreenCompactBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for plot is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/tab_item_0".equals(tag)) {
                        return new StatusBadgeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds, since every index from 1 to 11
        // either returns a binding or throws in the switch above.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
        if (roots.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = roots[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
