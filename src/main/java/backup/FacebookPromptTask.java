/*
 * Shows a confirmation dialog from the settings screen. OK opens the Facebook page URL stored in
 * resources with a browsable viewer, and Cancel only closes the dialog.
 */
package backup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

import tasks.Task;

public final class FacebookPromptTask
        implements Task
{
    public Activity activity;

    /**
     * Accepts only a SettingsActivity but stores it as a plain Activity, which is all the dialog
     * and the intent need.
     */
    public FacebookPromptTask(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getText(R.string.alert_facebook_title));
        builder.setMessage(activity.getResources().getText(R.string.alert_facebook_message));
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the match to activities that can be opened from a
                // link, such as a browser.
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(activity.getResources().getString(R.string.url_facebook)));
                activity.startActivity(i);
            }
        });
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton(R.string.Cancel, null);
        builder.show();
    }

    @Override
    public void cancel() {

    }
}
