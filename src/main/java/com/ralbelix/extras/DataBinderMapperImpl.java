/*
 * Tells data binding how to create a binding for number_picker_foreground. The layout resource id
 * is mapped to a local constant, the root view's tag is checked, and a
 * NumberPickerForegroundBindingImpl is built. Other layouts return null. collectDependencies adds
 * the base adapters mapper, so its layouts are resolved as well.
 */
package com.ralbelix.extras;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

import databinding.NumberPickerForegroundBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_NUMBERPICKERFOREGROUND = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why local ids start at 1 and the
   * lookups below test for > 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_picker_foreground, LAYOUT_NUMBERPICKERFOREGROUND);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A bound layout's root carries a tag; a view without one cannot be matched to a layout
        // variant.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NUMBERPICKERFOREGROUND: {
          // The tag must name variant 0 of this layout. Any other tag on this layout throws
          // instead of returning null.
          if("layout/number_picker_foreground_0".equals(tag)) {
            return new NumberPickerForegroundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for number_picker_foreground is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the presence of a tag is checked here; this overload returns null for every layout,
    // including the registered one.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
