package com.ralbelix.extras.revenue;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.collection.a9_2;

public final class AppBarCollapseListener implements View.OnClickListener {
    public final AdCloseFragment owner;

    public AppBarCollapseListener(AdCloseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException unless the owner's binding holds an AppBarLayout in
        // that field.
        a9_2 binding = owner.binding;
        ((AppBarLayout) binding.b).c(false, true, true);
    }
}
