/*
 * Checks storage permission and reports the outcome through a PermissionCallback.
 * requestStoragePermission calls onGranted at once on API levels above 28 or when both permissions
 * are already held. Otherwise it shows a non-cancelable dialog whose OK button, a
 * PermissionClickListener, starts the system request with code 10. The host activity must forward
 * its permission results to onRequestPermissionsResult, which turns code 10 into onGranted or
 * onDenied.
 */
package app.util2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralbelix.diabetes.R;

public final class PermissionHelper {
    public final PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    public void requestStoragePermission(AppCompatActivity activity) {
        // Above API 28 nothing is requested and the callback fires synchronously, before this
        // method returns.
        if (Build.VERSION.SDK_INT > 28) {
            callback.onGranted();
            return;
        }
        if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                || PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.request_permission);
            // Non-cancelable, so the dialog can only be left through OK, which always leads to a
            // system request.
            builder.setCancelable(false);
            String message = activity.getString(R.string.request_permission_message);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.OK, new PermissionClickListener(activity));
            builder.show();
        } else {
            callback.onGranted();
        }
    }

    public boolean onRequestPermissionsResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    callback.onDenied();
                    return true;
                }
                // One refused entry is enough to report onDenied; for example, results {GRANTED,
                // DENIED} give onDenied.
                for (int permissionGranted : grantResults) {
                    if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
                        callback.onDenied();
                        return true;
                    }
                }
                callback.onGranted();
                return true;
            }
        }
        // False tells the caller that the code belongs to some other request and was not handled
        // here.
        return false;
    }
}
