/*
 * Shows or hides the soft keyboard as a view gains or loses focus. The change is posted to the
 * view's queue so it runs after the focus change has been handled.
 */
package app.util;

import android.view.View;

import app.util2.ViewUtils;

public final class ShowKeyboardOnFocusListener implements View.OnFocusChangeListener {
    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(final View v, final boolean hasFocus) {
        v.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ViewUtils.setSoftInputVisible(v, hasFocus);
            }
        });
    }
}
