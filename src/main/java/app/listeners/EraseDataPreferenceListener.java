/*
 * On each click of its preference, shows a confirmation dialog for erasing data, and leaves the OK
 * action to DialogClickListener.
 */
package app.listeners;

import android.content.Context;
import android.preference.Preference;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

import backup.DialogClickListener;

public final class EraseDataPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity activity;

    public EraseDataPreferenceListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final Context context = activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.dialog_title_erase_data));
        builder.setMessage(context.getString(R.string.dialog_message_erase_data));
        builder.setPositiveButton(R.string.OK, new DialogClickListener());
        // A null listener on Cancel just dismisses the dialog, and nothing runs here.
        builder.setNegativeButton(R.string.Cancel, null);
        builder.show();
        // Returning true marks the click as handled.
        return true;
    }


}
