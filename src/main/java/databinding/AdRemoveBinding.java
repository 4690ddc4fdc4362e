/*
 * Holds final references to eleven views of one layout so callers reach each view as a field
 * instead of searching the view tree each time. The constructor only stores what it is given, in
 * parameter order, and getRoot hands back the outer FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of layout ad_remove (the paywall), looked up once.
 */
public final class AdRemoveBinding {
    /**
     * The outermost view, the one getRoot returns.
     */
    public final FrameLayout rootView;
    public final AppBarLayout appBar;
    public final LinearLayout bullets;
    public final ImageView close;
    public final ConstraintLayout container;
    public final TextView counter;
    public final LinearLayout headline;
    public final RecyclerView list;
    public final Button more;
    public final NestedScrollView nestedScroll;
    public final LinearLayout saleContainer;

    /**
     * Every view arrives already found; no null check is made, so a missing view surfaces only
     * when its field is used.
     */
    public AdRemoveBinding(FrameLayout rootView, AppBarLayout appBar, LinearLayout bullets, ImageView close,
                           ConstraintLayout container, TextView counter, LinearLayout headline,
                           RecyclerView list, Button more, NestedScrollView nestedScroll,
                           LinearLayout saleContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bullets = bullets;
        this.close = close;
        this.container = container;
        this.counter = counter;
        this.headline = headline;
        this.list = list;
        this.more = more;
        this.nestedScroll = nestedScroll;
        this.saleContainer = saleContainer;
    }

    /**
     * Typed as FrameLayout so callers need no cast.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
