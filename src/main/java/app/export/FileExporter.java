/*
 * Helpers for backup paths and export formats, plus exportToFile, which writes all stored records
 * through a FileFormat into a file in the app cache. createExporter and getFileExtension share one
 * numbering: 0 XML, 1 CSV, 2 PDF.
 */
package app.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.model.reading.Sample;

import com.ralbelix.diabetes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@SuppressLint({"WorldReadableFiles", "WorldWriteableFiles"})
public class FileExporter {

    public static String noDataMessage;

    public Context appContext;

    public FileExporter(Context appContext) {
        this.appContext = appContext;
        // Only the no-data text is kept. The field is static, so every exporter uses the text
        // loaded by the latest constructor.
        noDataMessage = appContext.getResources().getString(
                R.string.message_NO_DATA_TO_STORE);
        appContext.getResources().getString(
                R.string.message_SD_CARD_IS_NOT_AVAILABLE);
        appContext.getResources().getString(
                R.string.message_COULDN_T_CREATE_FILE);
        appContext.getResources().getString(
                R.string.message_WRONG_FILENAME);
    }

    public static String sanitizeFileName(String s) {
        // For example a/b\c becomes a-b-c, which keeps the name a single path segment.
        return s.replace('/', '-').replace('\\', '-');
    }

    public static String getUserFilePath(String filename) {
        User user = DataStoreWrapper.getInstance().getUser();
        return getBackupDirectory() + File.separator + user.name + File.separator + filename;
    }

    // Any other value returns null; a null Integer fails when it is unboxed for the switch.
    public static String getFileExtension(Integer format) {
        switch (format) {
            case 0:
                return ".xml";
            case 1:
                return ".csv";
            case 2:
                return ".pdf";
        }
        return null;
    }

    public static FileFormat<Sample> createExporter(int position, Activity context) {
        switch (position) {
            case 0:
                return new XmlFormat(context);
            case 1:
                return new CsvDataFormat(context);
            case 2:
                // API level 19 and above gets PdfExporter2; older devices get PdfExporter.
                if (Build.VERSION.SDK_INT >= 19) {
                    return new PdfExporter2(context);
                } else {
                    return new PdfExporter(context);
                }
        }
        return null;
    }

    public static void ensureBackupDirectory() {

        File dir = new File(getBackupDirectory());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void deleteCacheFile(Activity context, String fileName) {
        // Both files are looked up directly in the cache directory, one named fileName and one
        // with "_tmp" appended.
        File internalFile = new File(context.getCacheDir(), fileName);
        File tmpFile = new File(context.getCacheDir(), fileName + "_tmp");
        if (internalFile.exists()) {
            internalFile.delete();
        }
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
    }

    public static String getBackupDirectory() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "/Diabetes/";
    }

    public File exportToFile(String filename, FileFormat<Sample> exporter) throws Exception {

        List<Sample> data = DataStoreWrapper.getInstance().getAllRecords();
        // When there are no records, this fails with the cached no-data text before any file is
        // created.
        if (data == null || data.size() == 0) {
            throw new Exception(noDataMessage);
        }
        File appExport = new File(appContext.getCacheDir() + File.separator + "export" + File.separator + filename);
        appExport.getParentFile().mkdirs();
        // createNewFile leaves an existing file alone, and opening the stream then truncates it,
        // so an earlier export with the same name is overwritten.
        appExport.createNewFile();
        FileOutputStream exportOut = new FileOutputStream(appExport);
        try {
            exporter.write(exportOut, data);

            exportOut.flush();
        } finally {
            exportOut.close();
        }
        return appExport;
    }

}
