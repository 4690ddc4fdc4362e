package app.screen;

import com.ralbelix.diabetes.MainActivity;

/**
 * What a tab asks of the main screen that hosts it.
 */
public interface ScreenCallback {
    boolean isActivityResumed();

    MainActivity getHostActivity();
}
