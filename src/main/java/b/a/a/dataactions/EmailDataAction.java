/*
 * Exports the user's data to a file in the app cache and offers it through a system share chooser
 * as an e-mail attachment. execute checks free cache space, builds the file through FileExporter
 * using the exporter chosen by format, attaches it with a MIME type matching format, and starts
 * the chooser. Any failure is reported and a failure message is shown on the UI thread. cleanup
 * deletes the cached file by the same sanitized name.
 */
package b.a.a.dataactions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.picker.binding.StringIds;
import app.picker.binding.action.Action;
import app.picker.binding.reporting.ErrorReporter;
import app.export.FileExporter;

import b.e.c.o.k_2;

import com.ralbelix.diabetes.R;

import java.io.File;

public class EmailDataAction implements Action {
    public Activity activity;
    public String fileName;
    public int format;

    public EmailDataAction(Activity activity, String fileName, int format) {
        this.activity = activity;
        // The name is sanitized once here so that execute and cleanup refer to the same cache
        // file.
        this.fileName = FileExporter.sanitizeFileName(fileName);
        this.format = format;
    }

    @Override
    public void execute() {
        try {
            File file = activity.getCacheDir();
            new StatFs(file.getPath());
            long bytesAvailable = file.getFreeSpace();
            // Integer division by 1048576 (one MiB) rounds down, so anything under 1048576 free
            // bytes counts as 0 and stops before exporting.
            long megAvailable = bytesAvailable / 1048576;
            if (megAvailable < 1) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        k_2.a(activity, R.string.warning_not_enough_space, Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
            FileExporter write = new FileExporter(activity);
            File file2 = write.exportToFile(fileName, FileExporter.createExporter(
                    format, activity));

            Uri fileUri = FileProvider.a(activity, "com.ralbelix.diabetes.FileProvider").a(file2);

            String sendData = activity.getString(R.string.e_mail_send_data_body, activity);

            // Format codes map as 0 to XML, 1 to CSV and 2 to PDF; any other value is sent as
            // plain text.
            String mimeType;
            switch (format) {
                case 0:
                    mimeType = "text/xml";
                    break;
                case 1:
                    mimeType = "text/csv";
                    break;
                case 2:
                    mimeType = "application/pdf";
                    break;
                default:
                    mimeType = "text/plain";
            }
            String topic = activity.getString(R.string.e_mail_topic);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType(mimeType);
            // No recipients are preset, so the user fills them in within the mail app.
            sendIntent.putExtra(Intent.EXTRA_EMAIL, (String[]) null);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, topic);
            sendIntent.putExtra(Intent.EXTRA_TEXT, sendData);
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            Intent chooser = Intent.createChooser(sendIntent, activity.getString(StringIds.e_mail_chooser_title));
            activity.setResult(Activity.RESULT_OK, chooser);
            // The chooser is launched with request code 13400, which the activity's result
            // handling can match.
            activity.startActivityForResult(chooser, 13400);
        } catch (Exception e) {
            // Any exception in execute ends here, including ones thrown by the export itself.
            ErrorReporter.report(e.getMessage());
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    k_2.a(activity, activity.getString(R.string.message_email_fail), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void cleanup() {
        FileExporter.deleteCacheFile(activity, fileName);
    }
}
