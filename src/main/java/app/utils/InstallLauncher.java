/*
 * Starts installing the named modules and reports the outcome through an InstallCallback.
 */
package app.utils;

import java.util.List;

public interface InstallLauncher {

    void startInstall(List moduleNames, InstallCallback callback);
}
