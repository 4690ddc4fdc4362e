/*
 * Remote callback that StartInstallTask hands to the install service, carrying the internal
 * manager and the request's task source.
 */
package app.utils;

import playcore.ipc.RemoteCallback;

import tasks.TaskSource;

public final class InstallStatusCallback extends RemoteCallback {

    public final SplitInstallInternalManager manager;
    public final TaskSource listener;

    public InstallStatusCallback(SplitInstallInternalManager manager, TaskSource listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
