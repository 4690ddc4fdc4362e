/*
 * Reads and writes lists of readings over streams; getFormatId names the format.
 */
package app.csv;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface DataFormat<E> {

    void write(OutputStream out, List<E> readings);

    List<E> read(InputStream in);

    String getFormatId();

}
