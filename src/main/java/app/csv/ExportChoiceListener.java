/*
 * Handles a pick in a list dialog: the chosen index selects a name from names, and that name
 * selects a File from filesByName. An ImportDataTask is then started on that file and the dialog
 * is dismissed. names must hold keys of filesByName in display order, or the task gets a null
 * file.
 */
package app.csv;

import android.content.Context;
import android.content.DialogInterface;

import backup.ImportDataTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ExportChoiceListener implements DialogInterface.OnClickListener {

    public final String[] names;
    public final Map filesByName;
    public final Context context;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String selectedShow = names[which];
        File file = (File) filesByName.get(selectedShow);
        new ImportDataTask(context, file).execute();
        dialog.dismiss();
    }

    public ExportChoiceListener(String[] names, HashMap filesByName, Context activity) {
        this.names = names;
        this.filesByName = filesByName;
        this.context = activity;
    }
}
