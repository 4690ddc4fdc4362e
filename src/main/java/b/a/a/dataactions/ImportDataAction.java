/*
 * Restores data from a backup file after asking how to apply it. execute shows a three-button
 * dialog: Yes imports with overwrite set, No imports with overwrite cleared, and Cancel skips the
 * import. Each of the three buttons ends by calling the optional callback, so a caller waiting on
 * it is released whichever button is pressed.
 */
package b.a.a.dataactions;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.picker.binding.action.Action;
import app.export.DataStoreWrapper;

import com.ralbelix.diabetes.R;

import java.io.File;

public class ImportDataAction implements Action {
    /**
     * The callback is invoked when the flow finishes, either after an import attempt or after
     * Cancel, and may be null.
     */
    public static interface Callback {
        void onDone();
    }

    public Context context;
    public File backupFile;
    public Callback callback;

    public ImportDataAction(Context context, File backupFile, Callback onDoneCallback) {
        this.context = context;
        this.backupFile = backupFile;
        this.callback = onDoneCallback;
    }

    @Override
    public void execute() {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.warning))
                .setMessage(R.string.import_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        restore(ImportDataAction.this, true);
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        restore(ImportDataAction.this, false);
                    }
                })
                .setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                })
                .show();
    }

    /**
     * This method is static so the dialog listeners can call it with the enclosing action. It
     * imports the file, notifies listeners so views show the restored data, and shows a success
     * message.
     */
    public static void restore(ImportDataAction action, boolean overwrite) {
        try {
            DataStoreWrapper data = DataStoreWrapper.getInstance();
            data.database.importFile(action.backupFile, overwrite);
            data.notifyListeners();
            Toast.makeText(action.context, R.string.message_data_restored, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // On any failure the exception's own message is shown instead of the success message,
            // and the callback below still runs.
            Toast.makeText(action.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (action.callback != null) {
            action.callback.onDone();
        }
    }

    @Override
    public void cleanup() {
        // Cleanup not required.
    }
}
