/*
 * Dialog click handler that imports the file listed under the tapped choice and then closes the
 * dialog.
 */
package app.export;

import android.content.Context;
import android.content.DialogInterface;

import b.a.a.dataactions.ImportDataAction;

import java.io.File;
import java.util.Map;

public final class FileChoiceListener implements DialogInterface.OnClickListener {

    public final String[] choices;
    public final Map files;
    public final Context context;

    public FileChoiceListener(String[] choices, Map files, Context context) {
        this.choices = choices;
        this.files = files;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String choice = choices[which];
        // which indexes choices; a label with no entry in files passes a null File to
        // ImportDataAction.
        File file = (File) files.get(choice);
        new ImportDataAction(context, file, null).execute();
        dialog.dismiss();
    }
}
