/*
 * Static view helpers: one forces an off-screen layout at a fixed pixel size, the other shows or
 * hides the soft keyboard for a view.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {

    // Lays the view out at a fixed 2100 x 2970 px size (A4 proportions)
    public static void layoutAsA4(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(2100, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(2970, View.MeasureSpec.EXACTLY);
        // Measuring must come before layout so that getMeasuredWidth and getMeasuredHeight return
        // 2100 and 2970 under the EXACTLY specs.
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.invalidate();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void setSoftInputVisible(final View view, boolean visible){
        // A null view or a view without a window token, such as a detached one, is skipped
        // silently.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(visible){
                // toggleSoftInputFromWindow toggles, so calling it while the keyboard is already
                // showing can hide it.
                imm.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
