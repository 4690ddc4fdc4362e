/*
 * Asks for external storage read and write permissions and reports the outcome through one
 * PermissionCallback. requestStoragePermission reports granted at once below API 23 or when both
 * permissions are already held. Otherwise it builds a dialog whose OK action requests both
 * permissions under request code 10. The host must forward the result to
 * onRequestPermissionsResult, which ends in either granted or denied.
 */
package app.util;

import android.content.DialogInterface;
import android.os.Build;

import app.picker.binding.StringIds;
import i.b.k.j_2;
import i.b.k.k_2;

public class PermissionHelper {
    public final PermissionCallback callback;

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    public boolean onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Returns false for other request codes so the host can route them elsewhere; true means
        // the result was handled here.
        if (requestCode != 10) {
            return false;
        }
        for (int grantResult : grantResults) {
            // Any result other than 0 (PERMISSION_GRANTED) counts as denial, so one refused
            // permission out of two reports denied. An empty results array reports granted.
            if (grantResult != 0) {
                this.callback.onPermissionDenied();
                return true;
            }
        }
        this.callback.onPermissionGranted();
        return true;
    }

    public void requestStoragePermission(final k_2 activity) {
        // Runtime permission requests exist only from API 23, so older devices need no request.
        if (Build.VERSION.SDK_INT < 23) {
            this.callback.onPermissionGranted();
            return;
        }
        int permissionCheck1 = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        int permissionCheck2 = activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
        if (permissionCheck1 == 0 && permissionCheck2 == 0) {
            this.callback.onPermissionGranted();
            return;
        }
        j_2.a builder = new j_2.a(activity);
        builder.a(StringIds.request_permission);
        builder.a.o = false;
        builder.a.h = activity.getString(StringIds.request_permission_message);
        builder.b(StringIds.OK, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 10);
            }
        });
        builder.b();
    }
}
