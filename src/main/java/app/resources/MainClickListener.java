/*
 * Click listener that keeps a MainActivity reference and, on every click, calls
 * showSubscriptionPromo on it.
 */
package app.resources;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;

public class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSubscriptionPromo();
    }
}
