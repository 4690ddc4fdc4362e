package app.picker;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * Keyboard entry into a group of number pickers: NumberPickerCoordinatorLayout implements it for
 * the pickers it holds.
 */
public interface OnNumberInputCallback {
    void showKeyboard();

    void onInputCancelled();

    void onInputDone(int index, NumberPickerView parent);

    void onPickerFocusChanged(int index, NumberPickerView parent);
}
