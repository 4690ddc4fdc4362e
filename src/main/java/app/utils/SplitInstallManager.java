package app.utils;

import java.util.Set;

import tasks.PendingTask;

/** An interface to request installation of split compatible APKs and track their download statuses. */
public interface SplitInstallManager {

    /** Request a set of split module to be installed. */
    PendingTask startInstall(SplitInstallRequest request);

    /** Registers a listener. */
    void registerListener(SessionStateListener listener);

    /** Unregisters a listener. */
    void unregisterListener(SessionStateListener listener);

    /** Retrieves the names of installed modules. */
    Set<String> getInstalledModules();
}
