/*
 * Writes data to a file through FileExporter as XML, CSV or PDF and offers it to other apps with a
 * share chooser. execute first checks the free space in the cache directory and only shows a
 * warning if less than 1 MiB is free. Otherwise it writes the file, wraps it in a FileProvider
 * content Uri and sends it with a matching MIME type. Any exception is recorded in Crashlytics and
 * reported with a toast. cancel deletes the named file and its _tmp sibling from the cache
 * directory.
 */
package backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralbelix.diabetes.R;

import tasks.Task;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import data.Measurement;

import app.csv.CsvFormat;
import app.csv.DataFormat;
import app.csv.FileExporter;
import app.csv.PdfFormat;
import app.csv.XmlFormat;

import java.io.File;

public final class ShareDataTask
        implements Task
{
    public Activity activity;
    public String fileName;
    public int format;

    /**
     * Path separators become dashes so the name stays a single path component; for example "a/b\c"
     * becomes "a-b-c".
     */
    public ShareDataTask(Activity activity, String fileName, int format)
    {
        this.activity = activity;
        fileName = fileName.replace('/', '-');
        fileName = fileName.replace('\\', '-');
        this.fileName = fileName;
        this.format = format;
    }

    @Override
    public void execute() {
        try {
//            check cache dir free space & warn user
            File cacheDir = activity.getCacheDir();

            StatFs stats = new StatFs(cacheDir.getPath());
            long available = cacheDir.getFreeSpace();

            // 1024 * 1024 is 1,048,576 bytes; with less free space than that, only a warning is
            // shown and no file is written.
            if (available < (1024 * 1024))
            {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.warning_not_enough_space), 1).show();
                    }
                });
            }
            else
            {
                FileExporter exporter = new FileExporter(activity);
                DataFormat<Measurement> outputFormat = null;
                // 0: XML, 1: CSV, 2: PDF
                switch (format)
                {
                    case 0:
                        outputFormat = new XmlFormat(activity);
                        break;
                    case 1:
                        outputFormat = new CsvFormat(activity);
                        break;
                    case 2:
                        outputFormat = new PdfFormat(activity);
                        break;
                }
                File data = exporter.exportToFile(fileName, outputFormat);
                // The authority string must match a FileProvider declared in the manifest; the
                // content Uri lets the receiving app read the file without direct file access.
                Uri resultUri = FileProvider.getUriForFile(activity, "com.ralbelix.diabetes.FileProvider", data);

                Context context = activity;
                String msg = context.getString(R.string.e_mail_send_data_body, context);

                // Fallback MIME type for format codes other than 0, 1 or 2.
                String mime_type = "text/plain";
                switch (format)
                {
                    case 0:
                        mime_type = "text/xml";
                        break;
                    case 1:
                        mime_type = "text/csv";
                        break;
                    case 2:
                        mime_type = "application/pdf";
                        break;
                }
                String topic = activity.getString(R.string.e_mail_topic);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mime_type);
                // No recipients are preset, so the user enters them in the app they pick.
                intent.putExtra(Intent.EXTRA_EMAIL, (String[])null);
                intent.putExtra(Intent.EXTRA_SUBJECT, topic);
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                intent.putExtra(Intent.EXTRA_STREAM, resultUri);
                Intent mailer = Intent.createChooser(intent, context.getString(R.string.e_mail_chooser_title));
                // NEW_TASK lets the chooser start from a context that is not an activity.
                mailer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mailer);
            }
        }
        catch (Exception e)
        {
            // Only the message is wrapped, so the recorded stack trace points to this catch block
            // rather than to where the failure happened.
            FirebaseCrashlytics.getInstance().recordException(
                    new Exception(e.getMessage())
            );
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    Toast.makeText(activity, activity.getString(R.string.message_email_fail), 1).show();
                }
            });
        }
    }

    @Override
    public void cancel() {
        cleanup();
    }

    private void cleanup()
    {
        Context context = activity;
        // These are the cache names cleanup targets: the export name and a "_tmp" variant, each
        // deleted only if it exists.
        File file = new File(context.getCacheDir(), fileName);
        File fileTmp = new File(context.getCacheDir(), fileName + "_tmp");

        if (file.exists())
            file.delete();

        if (fileTmp.exists())
            fileTmp.delete();
    }
}
