package app.theme;

import android.app.Activity;
import android.content.Intent;

import com.ralbelix.diabetes.MainActivity;

/**
 * Restarts the app at the main screen, so that every screen is created again with the changed
 * settings (the language is applied when a screen is attached).
 */
public final class RestartRunnable implements Runnable {
    public final Activity activity;

    public RestartRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP with NEW_TASK drops the screens above the main one and creates it again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
