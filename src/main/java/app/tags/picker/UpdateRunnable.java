/*
 * Runnable that asks NumberPickerView to post an invalidation of the current value for the picker
 * held in the callback's this$0.
 */
package app.tags.picker;

import mobi.obsario.view.picker.NumberPickerView;

public final class UpdateRunnable implements Runnable {
    public final PickerCallback callback;

    public UpdateRunnable(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        NumberPickerView.postInvalidateCurrentValue(callback.this$0);
    }
}
