/*
 * Dialog button handler that asks the system for the notification permission; the result reaches
 * the activity's permission callback with request code 1000.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ralbelix.diabetes.MainActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionRequestListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1000);
        }
}
