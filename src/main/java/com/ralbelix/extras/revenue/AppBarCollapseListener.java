/*
 * On click, collapses the owner fragment's app bar with animation. owner.binding is read at click
 * time, so the binding must exist by then.
 */
package com.ralbelix.extras.revenue;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarCollapseListener implements View.OnClickListener {
    public final AdCloseFragment owner;

    public AppBarCollapseListener(AdCloseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AppBarLayout appBar = owner.binding.appBar;
        appBar.setExpanded(false, true);
    }
}
