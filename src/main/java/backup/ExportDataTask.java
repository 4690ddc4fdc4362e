/*
 * Writes every reading from the shared DebouncedRepository to a chosen content Uri as XML, CSV or
 * PDF, selected by a format code. execute opens the stream through the activity's ContentResolver,
 * hands it to the chosen DataFormat, then flushes and closes it. Success and failure are both
 * shown as toasts posted to the UI thread. A failure is also logged to Timber and sent to Firebase
 * Analytics as an export_data event.
 */
package backup;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.diabetes.R;

import tasks.Task;

import data.Measurement;

import app.csv.CsvFormat;
import app.csv.DataFormat;
import app.csv.DebouncedRepository;
import app.csv.PdfFormat;
import app.csv.XmlFormat;

import java.io.OutputStream;

import timber.log.Timber;

public final class ExportDataTask
        implements Task
{
     public Activity activity;
     /**
      * Format code read by execute: 0 selects XML, 1 CSV and 2 PDF.
      */
     public Integer format;
     public Uri destination;

    public ExportDataTask(Activity activity, String fileName, Integer format, Uri destination)
    {
        this.activity = activity;
        fileName = fileName.replace('/', '-');
        fileName = fileName.replace('\\', '-');
        this.format = format;
        this.destination = destination;
    }

    @Override
    public final void execute() {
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
        try {
            OutputStream outputStream = activity.getContentResolver().openOutputStream(destination);
            outputFormat.write(outputStream, DebouncedRepository.RepositoryHolder.INSTANCE.getReadings());
            // Flush before close so buffered bytes reach the provider; an exception from either
            // step goes to the catch branch instead of the success toast.
            outputStream.flush();
            outputStream.close();

            // Toasts are posted to the UI thread because execute may run on a worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, activity.getString(R.string.message_data_has_been_saved), 0).show();
                }
            });
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            // The event carries the format id, a fixed "error" result and the exception message.
            bundle.putString("data_type", outputFormat.getFormatId());
            bundle.putString("result", "error");
            bundle.putString("message", e.getMessage());
            Timber.d("Track event %s, with params: %s", "export_data", bundle.toString());
            FirebaseAnalytics.getInstance(activity).logEvent("export_data", bundle);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Duration 1 is Toast.LENGTH_LONG, so the error stays on screen longer than
                    // the success message.
                    Toast.makeText(activity, activity.getString(R.string.message_COULDN_T_store_data), 1).show();
                }
            });
        }
    }

    @Override
    public void cancel() {

    }
}
