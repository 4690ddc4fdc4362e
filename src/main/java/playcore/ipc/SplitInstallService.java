/*
 * Remote split install service with one call that takes a package name, module names, a session
 * Bundle and a callback.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

import app.utils.InstallStatusCallback;

public interface SplitInstallService extends IInterface {
   void startInstall(String packageName, ArrayList moduleNames, Bundle sessionParams, InstallStatusCallback callback);
}
