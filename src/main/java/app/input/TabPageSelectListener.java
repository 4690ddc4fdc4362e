/*
 * Tab listener that moves the pager to the page of the tab reported through b, which is the
 * reverse direction of PageChangeListener. The other two callbacks do nothing.
 */
package app.input;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.DataFragmentBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPageSelectListener implements TabLayout.d {

    public final ViewPager pager;

    public TabPageSelectListener(ViewPager pager, DataFragment fragment, DataFragmentBinding binding) {
        this.pager = pager;
    }

    @Override
    public void b(TabLayout.g gVar) {
        ViewPager pager = this.pager;
        f.t.c.i_2.a(pager, "pager");
        // A null tab sends the pager to page 0. Otherwise the tab's d value is used as the page
        // index.
        pager.setCurrentItem(gVar != null ? gVar.d : 0);
    }

    @Override
    public void a(TabLayout.g gVar) {
    }

    @Override
    public void c(TabLayout.g gVar) {
        // nothing
    }


}
