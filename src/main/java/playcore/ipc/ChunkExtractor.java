/*
 * Single-method extractor taking a reader, chunk data, a temporary directory and digest buffers.
 */
package playcore.ipc;

import java.io.File;
import java.util.ArrayList;

public interface ChunkExtractor {
   Object[] extractChunks(Object reader, ArrayList chunkDataList, File tempDir, ArrayList digestBuffers);
}
