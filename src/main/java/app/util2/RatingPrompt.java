/*
 * Decides whether to show a rating dialog, using time stamps kept in default shared preferences.
 * isRatingDue stores RATING_TIME_STAMP on its first call and reports due only three days after
 * that. maybeShowRating also stores RATING_CHECK_TIME_STAMP on its first call and additionally
 * needs a week to have passed since then, with IS_RATED still false. The dialog appears only while
 * the host activity is resumed, but the return value reports eligibility either way.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbelix.diabetes.MainActivity;

import app.rating.RatingDialog;
import app.screen.ScreenCallback;

public final class RatingPrompt {
    public static boolean maybeShowRating(ScreenCallback presenter, String messageToUser) {
        // isRatingDue runs first, so on a fresh install both stamps are written during the same
        // call and nothing is shown.
        boolean due = isRatingDue(presenter.getHostActivity());
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(presenter.getHostActivity());
        boolean isRated = sharedPrefs.getBoolean("IS_RATED", false);
        boolean willShow = false;

        /**
         * Don't show first run
         */
        MainActivity activity = presenter.getHostActivity();
        long now = System.currentTimeMillis();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        long timestamp = preferences.getLong("RATING_CHECK_TIME_STAMP", -1);
        if (timestamp == -1) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putLong("RATING_CHECK_TIME_STAMP", now);
            editor.commit();
        } else {
            // From here on, now holds the first-check time rather than the current time.
            now = timestamp;
        }

        // one week after the first check
        if (due && !isRated && now + 604800000L < System.currentTimeMillis()) {
            willShow = true;
        }
        if (willShow && presenter.isActivityResumed()) {
            RatingDialog dialog = new RatingDialog(presenter.getHostActivity(), messageToUser);
            dialog.show();
        }
        return willShow;
    }

    public static boolean isRatingDue(Context context) {
        // Read shared preferences
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        long ratingTimeStamp = sharedPrefs.getLong("RATING_TIME_STAMP", 0L);

        // Get current time
        long currentTimeStamp = System.currentTimeMillis();
        // Don't show first run
        if (ratingTimeStamp == 0L) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putLong("RATING_TIME_STAMP", currentTimeStamp);
            editor.commit();

            return false;
        }
        // Due three days after the first stored time stamp
        boolean due = currentTimeStamp > (ratingTimeStamp + (24 /* hrs */ * 3 /* days */ * 60 /* min */ * 60 /* sec */
                * 1000 /* msec */));
        return due;
    }
}
