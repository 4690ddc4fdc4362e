/*
 * Unchecked exception for file storage failures.
 */
package playcore.ipc;

public class FileStorageException extends RuntimeException {
   public FileStorageException(String message) {
      super(message);
   }

   public FileStorageException(Exception cause) {
      super(cause);
   }

   public FileStorageException(int kind, String message, Exception cause) {
      // Kind 1 keeps the given message; any other kind replaces it with a fixed
      // initialization-failure message and keeps the cause.
      super(kind == 1 ? message : "Failed to initialize FileStorage", cause);
   }
}
