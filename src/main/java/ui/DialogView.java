package ui;

/**
 * A dialog that can be shown and dismissed.
 */
public interface DialogView {
    void show();

    void dismiss();
}
