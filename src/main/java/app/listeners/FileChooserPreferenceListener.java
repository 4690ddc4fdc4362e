/*
 * On a preference click, lists the user's backup files in a single-choice dialog, or shows a toast
 * when there are none.
 */
package app.listeners;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.Toast;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

import java.util.HashMap;

import app.csv.BackupManager;
import app.csv.ExportChoiceListener;

public final class FileChooserPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity activity;

    public FileChooserPreferenceListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity a = activity;
        HashMap files = BackupManager.getAllUserFiles(a);
        // An empty map ends here with a long toast and no dialog.
        if ( files.size() == 0 ) {
            Toast.makeText(a, a.getText(R.string.alert_no_available_files), Toast.LENGTH_LONG).show();
        } else {
            // Get the name of available backup files.
            AlertDialog.Builder alert = new AlertDialog.Builder(a);
            // The map keys become the dialog labels, and HashMap keys have no defined order, so
            // the list is not sorted. Index -1 starts the list with nothing selected.
            // ExportChoiceListener receives both the label array and the map.
            String[] items = (String[]) files.keySet().toArray(new String[0]);
            // Choose from files.
            alert.setSingleChoiceItems(items, -1, new ExportChoiceListener(items, files, a));
            alert.setNegativeButton(R.string.Cancel, null);
            alert.show();
        }
        return true;
    }
}
