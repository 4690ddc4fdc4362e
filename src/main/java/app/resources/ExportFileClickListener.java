/*
 * Click handler that offers the user's backup files for export. It lists them by name and shows a
 * toast when there are none. Otherwise it opens a single-choice dialog, and FileChoiceListener
 * handles the choice.
 */
package app.resources;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

import app.export.BackupManager;
import app.export.FileChoiceListener;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

import java.io.File;
import java.util.Map;

public class ExportFileClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public ExportFileClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final Context context = this.activity;

        final Map<String, File> fileMap = BackupManager.listUserFiles(context);
        if (fileMap.size() == 0) {
            Toast.makeText(context, context.getText(R.string.alert_no_available_files), Toast.LENGTH_LONG).show();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The same names array goes to the dialog and to FileChoiceListener, so a chosen index
        // maps to a name that is a key in fileMap.
        final String[] names = fileMap.keySet().toArray(new String[0]);
        // -1 opens the dialog with no item checked.
        builder.setSingleChoiceItems(names, -1, new FileChoiceListener(names, fileMap, context));
        // With no listener attached, Cancel only dismisses the dialog.
        builder.setNegativeButton(R.string.Cancel, null);
        builder.show();
        return true;
    }
}
