package app.tags.picker;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * A listener for the selected item change.
 */
public interface PickerListener {
    void onItemScrolled(NumberPickerView picker, int position);

    /**
     * Argument order is value then picker, the reverse of onItemScrolled.
     */
    void onItemSelected(int value, NumberPickerView picker);

    void onScrollStarted();

    void onScrollFinished();
}
