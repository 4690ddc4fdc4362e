/*
 * Asks the user how to import data from a Uri through a three-button warning dialog, then hands
 * the import to the shared DebouncedRepository. Yes and No both start importFromUri and differ
 * only in the boolean passed, true or false. Cancel calls the empty cancel and imports nothing.
 * The outcome of the import goes to a RestoreResultHandler, which shows a toast with either the
 * success message or the error message.
 */
package backup;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import tasks.Task;

import app.csv.DebouncedRepository;

import java.io.File;

public final class ImportDataTask
        implements Task
{
    public Context context;
    public Uri source;

    public ImportDataTask(Context context, Uri source) {
        this.context = context;
        this.source = source;
    }

    public ImportDataTask(Context context, File source) {
        this(context, Uri.fromFile(source));
    }


    @Override
    public void execute()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.warning));
        builder.setMessage(R.string.import_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Subscribing starts the import; the handler then receives either the result or
                // the Throwable.
                DebouncedRepository.RepositoryHolder.INSTANCE
                        .importFromUri(source, true)
                        .subscribe(new RestoreResultHandler(ImportDataTask.this));
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebouncedRepository.RepositoryHolder.INSTANCE
                        .importFromUri(source, false)
                        .subscribe(new RestoreResultHandler(ImportDataTask.this));
            }
        });
        // Neutral button
        builder.setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        });
        builder.show();
    }

    @Override
    public void cancel() {

    }

    public interface ImportCallback
    {
        void onResult();
    }
}
