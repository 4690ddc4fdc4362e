/*
 * Writes all stored samples to a file in external storage in the chosen format. execute checks for
 * at least one MiB free, resolves and creates the output file, writes through the FileFormat made
 * by FileExporter, and shows a result message on the UI thread. On failure it logs an
 * "export_data" analytics event with the format id and the error message, then deletes any partial
 * file. cleanup also deletes the output file, so it removes the export as well.
 */
package b.a.a.dataactions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import app.picker.binding.action.Action;
import app.export.DataStoreWrapper;
import app.export.FileExporter;
import app.export.FileFormat;
import app.model.reading.Sample;

import b.e.b.b.j.b.t6;
import b.e.c.o.k_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.diabetes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class ExportDataAction implements Action {
    public Activity activity;
    public String fileName;
    public Integer dataFormat;
    /**
     * execute sets this field. It stays null if execute returns before resolving the path, and
     * both deletion checks handle that case.
     */
    public File outputFile;

    public ExportDataAction(Activity activity, String fileName, Integer dataFormat) {
        this.activity = activity;
        // Set only file name, path will be set by FileExporter
        this.fileName = FileExporter.sanitizeFileName(fileName);
        this.dataFormat = dataFormat;
    }

    @Override
    public void execute() {
        // The formatter is created before the try so the catch block can read its format id.
        FileFormat<Sample> formatter = FileExporter.createExporter(dataFormat.intValue(), activity);

        try {
            File file = Environment.getExternalStorageDirectory();
            new StatFs(file.getPath());
            long bytesAvailable = file.getFreeSpace();
            // The same rounding applies here: below 1048576 free bytes the export is refused.
            long megAvailable = bytesAvailable / 1048576;
            if (megAvailable < 1) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        k_2.a(activity, R.string.warning_not_enough_space, Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
            String userFilePath = FileExporter.getUserFilePath(fileName);
            outputFile = new File(userFilePath);
            outputFile.getParentFile().mkdirs();
            // If the resolved path is an existing directory, the file is created in its parent
            // instead, named with the locale's current date, "_" and the directory's name.
            if (outputFile.isDirectory()) {
                DateFormat format = DateFormat.getDateInstance();
                String date = format.format(new Date(System.currentTimeMillis()));
                outputFile = new File(outputFile.getParentFile(), date + "_" + outputFile.getName());
            }
            outputFile.createNewFile();

            FileOutputStream os = new FileOutputStream(outputFile);
            try {
                List<Sample> samples = DataStoreWrapper.Holder.INSTANCE.getAllRecords();
                formatter.write(os, samples);

                os.flush();
            } finally {
                // Closing in finally releases the stream even when write throws, and the exception
                // still reaches the catch below.
                os.close();
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    k_2.a(activity, R.string.message_data_has_been_saved, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("data_type", formatter.getFormatId());
            bundle.putString("result", "error");
            bundle.putString("message", e.getMessage());
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            // The event goes through one of two logging calls, chosen by field c of the analytics
            // instance.
            if (analytics.c) {
                analytics.b_5.a(null, "export_data", bundle, false, true, null);
            } else {
                t6 eventLogger = analytics.a_4.p();
                eventLogger.a("app", "export_data", bundle, false, true, eventLogger.a_4.n.a());
            }
            // remove the partially written file
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    k_2.a(activity, R.string.message_COULDN_T_store_data, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void cleanup() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }
}
