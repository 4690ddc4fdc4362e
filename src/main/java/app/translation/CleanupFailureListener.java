/*
 * Stateless failure listener that logs an error when cleaning up translation models fails, exposed
 * as one shared instance.
 */
package app.translation;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class CleanupFailureListener implements OnFailureListener {
    public static final CleanupFailureListener instance = new CleanupFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        Timber.e(exception, "Failed to cleanup translation models");
    }
}
