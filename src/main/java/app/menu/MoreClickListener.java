package app.menu;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;

/**
 * The "More" tab button: selects tab 4, the menu of the other screens.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final int id;
    public final MainActivity activity;

    public MoreClickListener(final int id, final MainActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.selectTab(4);
    }
}
