package app.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Holds the vibrator service, for the short buzz of a save.
 */
public final class ContextHelper {
    public final Vibrator vibrator;

    public ContextHelper(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
