/*
 * A named format that writes items to a file stream and reads them back.
 */
package app.export;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

public interface FileFormat<E> {


    public String getFormatId();

    public void write(FileOutputStream fos, List<E> data) throws Exception;

    public List<E> read(FileInputStream fis) throws Exception;
}
