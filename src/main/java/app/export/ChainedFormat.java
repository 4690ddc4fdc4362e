/*
 * Wraps an ordered list of formats and, for reading and for writing, tries them in list order
 * until one finishes without throwing. If none succeeds, only the last failure is rethrown. A
 * successful read records which format worked, so getFormatId can report it.
 */
package app.export;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Tries each of its formats in turn until one succeeds.
 */
public class ChainedFormat<T> implements FileFormat<T> {

    public final ArrayList<FileFormat<T>> formats = new ArrayList<>();

    public File file;
    public FileFormat<T> selectedFormat;

    public ChainedFormat(File file){
        this.file = file;
    }

    @Override
    public List<T> read(FileInputStream fis) throws Exception {
        Exception error = null;
        for(FileFormat<T> format : formats){
            try {
                // The passed stream is ignored. Each attempt opens a fresh stream on file, so
                // every format reads from the start, and finally closes that stream whether or not
                // the attempt succeeded.
                FileInputStream stream = new FileInputStream(file);
                try {
                    List<T> result = format.read(stream);
                    selectedFormat = format;
                    return result;
                } catch (Exception e) {
                    error = e;
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                error = e;
            }
        }
        // With an empty list, error is still null here, so throw null raises a
        // NullPointerException.
        throw error;
    }

    @Override
    public String getFormatId() {
        // Only read sets selectedFormat, so this reports chain until a read has succeeded.
        return selectedFormat == null? "chain" : selectedFormat.getFormatId();
    }

    @Override
    public void write(FileOutputStream fos, List<T> t) throws Exception {
        Exception error = null;
        long start = fos.getChannel().position();
        for(FileFormat<T> format : formats){
            try {
                format.write(fos, t);
                return;
            } catch (Exception e) {
                error = e;
                // Cutting the file back to the position recorded before the attempt removes
                // partial output before the next format writes.
                fos.getChannel().truncate(start);
                fos.getChannel().position(start);
            }
        }
        throw error;
    }
}
