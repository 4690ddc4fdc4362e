/*
 * Dialog button listener that, on any click, asks the system for write and read external storage
 * permissions under request code 10, the code PermissionHelper.onRequestPermissionsResult handles.
 */
package app.util2;

import android.Manifest;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;

    public PermissionClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
    }
}
