/*
 * Unchecked exception for asset pack failures, carrying a message and optionally the exception
 * that caused it.
 */
package playcore.ipc;

public final class AssetPackException extends RuntimeException {
   public AssetPackException(String message) {
      super(message);
   }

   public AssetPackException(String message, Exception cause) {
      super(message, cause);
   }
}
