package backup;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import tasks.Task;

import observers.ResultObserver;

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
        AlertController.AlertParams params = builder.a;
        params.d = context.getString(R.string.warning);
        params.f = params.a.getText(R.string.import_message);
        builder.c(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebouncedRepository.Holder.INSTANCE
                        .importFromUri(source, true)
                        .subscribe(new ResultObserver<>(new RestoreResultHandler(ImportDataTask.this)));
            }
        });
        builder.b(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebouncedRepository.Holder.INSTANCE
                        .importFromUri(source, false)
                        .subscribe(new ResultObserver<>(new RestoreResultHandler(ImportDataTask.this)));
            }
        });
        // Neutral button
        params.k = params.a.getText(R.string.Cancel);
        params.l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel();
            }
        };
        builder.e();
    }

    @Override
    public void cancel() {

    }

    public interface ImportCallback
    {
        void onResult();
    }
}
