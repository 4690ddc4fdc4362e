/*
 * Shows a dialog whose title and message come from resources. When the user confirms, it opens the
 * URL from R.string.url_facebook with an ACTION_VIEW intent in the BROWSABLE category. Cancel just
 * closes the dialog. Nothing is created, so cleanup does nothing.
 */
package b.a.a.dataactions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.picker.binding.action.Action;

import com.ralbelix.diabetes.R;

public class FacebookLinkAction implements Action {
    public Activity activity;

    public FacebookLinkAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getText(R.string.alert_facebook_title))
                .setMessage(activity.getResources().getText(R.string.alert_facebook_message))
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent urlIntent = new Intent();
                        urlIntent.setAction(Intent.ACTION_VIEW);
                        urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        urlIntent.setData(Uri.parse(activity.getResources().getString(R.string.url_facebook)));
                        // The intent is started from an Activity context, so no new-task flag is
                        // needed.
                        activity.startActivity(urlIntent);
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    @Override
    public void cleanup() {
        // Cleanup is not required.
    }
}
