/*
 * Abstract stub base for the split install service, built with a null byte array.
 */
package playcore.ipc;

public abstract class SplitInstallServiceStub extends RemoteStub implements SplitInstallService {

   public static final int DEFAULT_FLAGS = 0;

   protected SplitInstallServiceStub() {
      super((byte[])null);
   }
}
