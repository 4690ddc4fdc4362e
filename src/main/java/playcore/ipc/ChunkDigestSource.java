/*
 * Source of chunk bytes that feeds byte ranges into a set of message digests and reports its total
 * length.
 */
package playcore.ipc;

import java.io.IOException;
import java.security.MessageDigest;

public interface ChunkDigestSource {
   void updateDigests(MessageDigest[] resultBuffers, long startPosition, int numBytes) throws IOException;

   long getLength();
}
