/*
 * Swaps the picker's RecyclerView for a new one that takes over the picker's existing layout
 * manager, adapter, scroll listener and snap helper.
 */
package app.tags.picker;

import androidx.recyclerview.widget.RecyclerView;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * Replaces the picker's RecyclerView with a freshly configured one.
 */
public final class RecyclerRebuilder implements Runnable {

    public final NumberPickerView picker;

    public RecyclerRebuilder(NumberPickerView picker) {
        this.picker = picker;
    }

    @Override
    public final void run() {
        // Clearing the layout manager and adapter from the old view frees them for the new view.
        picker.recycler.setLayoutManager(null);
        picker.recycler.setAdapter(null);
        // Removing the shared scroll listener stops the discarded view from reporting scrolls to
        // the picker.
        picker.recycler.removeOnScrollListener(picker.scrollListener);
        picker.removeView(picker.recycler);

        picker.recycler = new RecyclerView(picker.getContext());
        picker.recycler.setLayoutManager(picker.layoutManager);
        picker.recycler.setAdapter(picker.adapter);
        picker.recycler.setHasFixedSize(true);
        picker.recycler.addOnScrollListener(picker.scrollListener);
        picker.snapHelper.a(picker.recycler);
        picker.addView(picker.recycler);
    }
}
