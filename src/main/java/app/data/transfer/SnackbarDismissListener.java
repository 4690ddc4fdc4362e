package app.data.transfer;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Click listener acting on the given snackbar.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Every click dismisses the snackbar as a manual dismissal (event 3). The clicked view is not
     * used.
     */
    @Override
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }
}
