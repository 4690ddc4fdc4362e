/*
 * Click handler that opens the subscription promotion on the main activity it was built with,
 * whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final MainActivity activity;


    public ActionClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showSubscriptionPromo();
    }
}
