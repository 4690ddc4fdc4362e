/*
 * Abstract stub base for the asset module service, built with a null byte array.
 */
package playcore.ipc;

public abstract class AssetModuleServiceBase extends RemoteStub implements AssetModuleService {

   public static final int DEFAULT_FLAGS = 0;

   protected AssetModuleServiceBase() {
      super((byte[])null);
   }
}
