/*
 * Page listener for the main ViewPager. When b receives a position, it calls k_2.a on the window's
 * decor view with false. It shows an interstitial for every page except 0, then selects the page.
 */
package app.resources;

import androidx.viewpager.widget.ViewPager;

import b.e.c.o.k_2;

import com.ralbelix.diabetes.MainActivity;

public class MainPageChangeListener extends ViewPager.m_2 {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {
        k_2.a(activity.getWindow().getDecorView(), false);
        if(position != 0) {
            activity.adManager.showInterstitial();
        }
        // selectPage runs after the interstitial request, for every position including 0.
        MainActivity.selectPage(activity, position, true);
    }
}
