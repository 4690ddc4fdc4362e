/*
 * One-shot layout listener that moves a NumberPickerView to a saved position once its recycler has
 * been laid out.
 */
package app.tags.picker;

import android.view.ViewTreeObserver;

import mobi.obsario.view.picker.NumberPickerView;

public final class PositionRestorer implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NumberPickerView picker;

    public final int position;

    public PositionRestorer(NumberPickerView picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first stops later layout passes from resetting the position again.
        picker.recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        picker.setPosition(position);
    }
}
