/*
 * Chains DataFormat implementations and tries them in list order, stopping at the first that
 * succeeds. The formats list starts empty, and callers fill it before calling write or read.
 * Reading ignores the stream passed in and reopens the stored uri through the context's content
 * resolver for each attempt, so every format reads from the start of the data. The format that
 * reads successfully is kept in lastUsed, which decides the reported format id.
 */
package app.csv;

import android.content.Context;
import android.net.Uri;

import lombok.SneakyThrows;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FallbackFormat<T> implements DataFormat<T> {
    public Context context;
    public Uri uri;
    public final ArrayList<DataFormat<T>> formats;
    public DataFormat<T> lastUsed;

    public FallbackFormat( Context context,
                          Uri uri) {
        this.context = context;
        this.uri = uri;
        formats = new ArrayList<DataFormat<T>>();
    }

    @Override
    @SneakyThrows
    public void write(OutputStream outputStream,
                      List<T> elements) {
        // Holds the latest failure, so the exception from the last format tried is the one
        // rethrown.
        Exception e = null;
        for (DataFormat<T> format : formats) {
            try {
                format.write(outputStream, elements);
                return;
            } catch (Exception ex) {
                e = ex;
            }
        }
        throw e;
    }

    @Override
    @SneakyThrows
    public List<T> read( InputStream inputStream) {
        Exception e = null;
        for (DataFormat<T> format : formats) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                try {
                    List<T> elements = format.read(inputStream);
                    lastUsed = format;
                    return elements;
                } finally {
                    // Runs after each attempt, whether it succeeds or fails, because every attempt
                    // opens its own stream.
                    inputStream.close();
                }
            } catch (Exception ex) {
                e = ex;
            }
        }
        throw e;
    }

    @Override
    public String getFormatId() {
        // Reports "chain" until a read has succeeded.
        return lastUsed != null ? lastUsed.getFormatId() : "chain";
    }
}
