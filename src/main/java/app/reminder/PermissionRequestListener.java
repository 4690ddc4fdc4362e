/*
 * Dialog button handler that asks the system for the notification permission for the list
 * activity; request code 1000 comes back in the permission result.
 */
package app.reminder;

import android.Manifest;
import android.content.DialogInterface;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final ReminderListActivity activity;

    public PermissionRequestListener(ReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1000);
    }
}
