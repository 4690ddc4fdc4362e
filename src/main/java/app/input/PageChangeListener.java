/*
 * Pager listener that keeps the tab strip and keyboard in step with the pages. When b reports a
 * page index, the focused view in the input layout has its keyboard hidden and the tab at that
 * index is selected. The scroll callbacks do nothing.
 */
package app.input;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.DataFragmentBinding;
import app.util.ViewUtils;

import com.google.android.material.tabs.TabLayout;

public final class PageChangeListener implements ViewPager.j_2 {

    public final TabLayout tabLayout;
    public final DataFragmentBinding binding;
    public final ViewPager pager;

    public PageChangeListener(TabLayout tabLayout, ViewPager pager, DataFragment fragment, DataFragmentBinding binding) {
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.binding = binding;
    }

    @Override
    public void a(int i) {
        //nothing
    }

    @Override
    public void a(int i, float v, int i1) {
        //nothing
    }

    @Override
    public void b(int i) {
        View inputLayout = binding.inputLayout;
        // findFocus returns the focused view inside the input layout, or null when none has focus,
        // and that view is passed on to hide the keyboard.
        View focus = inputLayout.findFocus();
        ViewUtils.setKeyboardVisible(focus, false);
        TabLayout.g tab = tabLayout.b(i);
        // A missing tab at that index comes back as null and is skipped.
        if (tab != null) {
            tab.a();
        }
    }
}
