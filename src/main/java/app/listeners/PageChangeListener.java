/*
 * On each page switch in the main pager, hides the soft keyboard, notifies the revenue component
 * unless the first page was chosen, then highlights the matching tab.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.ralbelix.diabetes.MainActivity;

import app.util2.ViewUtils;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;


    public PageChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int page) {
        ViewUtils.setSoftInputVisible(activity.getWindow().getDecorView(), false);
        if (page != 0) {
            activity.revenue.onPageChanged();
        }
        activity.highlightTab(page);
    }
}
