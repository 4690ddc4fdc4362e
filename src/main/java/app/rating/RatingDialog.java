/*
 * Shows a non-cancelable rating prompt and records the answer in default shared preferences. The
 * positive button opens the given url and sets IS_RATED when some app can handle it. The negative
 * button stores the current time under RATING_CHECK_TIME_STAMP, and the neutral button sets
 * IS_RATED without opening anything. Each button ends by invalidating the activity's options menu
 * so it is rebuilt after the change; hide does nothing.
 */
package app.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import app.picker.binding.StringIds;
import app.picker.binding.ViewIds;

public class RatingDialog implements RatingListener {
    public final String url;
    public final Activity activity;

    public RatingDialog(final Activity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void show() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringIds.dialog_rate_title);

        // Inflated with a null parent, so layout params on the root of rating_layout are not
        // applied.
        final View view = LayoutInflater.from(this.activity).inflate(R.layout.rating_layout, null, false);
        final TextView textView = (TextView) view.findViewById(ViewIds.message);
        textView.setText(StringIds.dialog_rate_message);

        builder.setView(view);
        // Back and outside taps cannot dismiss the dialog, so it closes only through one of its
        // three buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(StringIds.dialog_rate_ok, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    activity.startActivity(intent);
                    // IS_RATED is written only after startActivity returns normally. If no app
                    // handles the url, the catch leaves the preferences untouched, but the menu is
                    // still invalidated.
                    final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    edit.putBoolean("IS_RATED", true);
                    // commit writes synchronously, so the value is stored before
                    // invalidateOptionsMenu runs.
                    edit.commit();
                } catch (ActivityNotFoundException ex) {
                    // no app can open the link
                }
                activity.invalidateOptionsMenu();
            }
        });
        builder.setNegativeButton(StringIds.dialog_rate_cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                final long currentTimeMillis = System.currentTimeMillis();
                final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // Wall-clock milliseconds at the moment the user declined.
                edit.putLong("RATING_CHECK_TIME_STAMP", currentTimeMillis);
                edit.commit();
                activity.invalidateOptionsMenu();
            }
        });
        // Writes the same IS_RATED flag as a successful rating, so the two look alike to anything
        // reading the preference.
        builder.setNeutralButton(StringIds.rating_stop, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                edit.putBoolean("IS_RATED", true);
                edit.commit();
                activity.invalidateOptionsMenu();
            }
        });
        builder.show();
    }

    @Override
    public void hide() {
        // do nothing by default
    }
}
