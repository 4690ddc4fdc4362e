/*
 * Click handler that switches the main activity to tab index 3, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;

public final class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;


    public TabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.selectTab(3);
    }
}
