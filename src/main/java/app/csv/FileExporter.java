/*
 * Exports every reading in the shared repository with a given DataFormat into a file under the app
 * cache and returns that file; getExportDirectory only builds an external storage path. The
 * constructor keeps the context and loads the message used when there is nothing to export.
 */
package app.csv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.ralbelix.diabetes.R;

import data.Measurement;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@SuppressLint({"WorldReadableFiles", "WorldWriteableFiles"})
public final class FileExporter {

    /**
     * Export folder name
     */
    private static final String ROOT_APP_DIR = "Diabetes";

    /**
     * message informing that there is no measurement to export
     */
    public static String noDataMessage;
    public Context appContext;

    public FileExporter(Context context) {
        appContext = context;
        noDataMessage = context.getResources().getString(R.string.message_NO_DATA_TO_STORE);
        context.getResources().getString(R.string.message_SD_CARD_IS_NOT_AVAILABLE);
        context.getResources().getString(R.string.message_COULDN_T_CREATE_FILE);
        context.getResources().getString(R.string.message_WRONG_FILENAME);
    }

    public static String getExportDirectory() {
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        return sdCardPath + File.separator + "/" + ROOT_APP_DIR + "/";
    }

    public File exportToFile(String name, DataFormat<Measurement> format)
            throws Exception {
        File serializationFile;


        List<Measurement> readings = DebouncedRepository.RepositoryHolder.INSTANCE.getReadings();

        // A null or empty list stops the export with an Exception carrying noDataMessage, before
        // any file is created.
        if (readings == null || readings.size() == 0)
            throw new Exception(noDataMessage);

        // For name "readings.csv" this is <cacheDir>/export/readings.csv. createNewFile keeps an
        // existing file, which FileOutputStream then truncates.
        serializationFile = new File(appContext.getCacheDir()
                + File.separator + "export" + File.separator + name);

        serializationFile.getParentFile().mkdirs();
        serializationFile.createNewFile();
        FileOutputStream out = new FileOutputStream(serializationFile);

        // The stream is closed even when write throws, and that exception then reaches the caller.
        try {
            format.write(out, readings);

            out.flush();
        } finally {
            out.close();
        }

        return serializationFile;
    }
}
